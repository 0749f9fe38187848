/*
 * Builds a DashboardPluginSearchConfiguration for the remote dashboard plugin search from the
 * typed text in args[0]. Text that parses as a whole number searches by number alone, and anything
 * else searches by name alone.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.DashboardPluginSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.search.DashboardPluginSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class DashboardPluginSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<DashboardPluginSearchAlgorithm,
    DashboardPluginLight> {

    public DashboardPluginSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(DashboardPluginSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<DashboardPluginLight, ? extends Enum<?>> getInternalSearchParameters(Object... args) {
        String searchString = (String) args[0];
        DashboardPluginSearchConfiguration config = new DashboardPluginSearchConfiguration();
        try {
            // Exactly one of number and name is set: "7" gives number 7 and name null.
            config.setNumber(Integer.valueOf(searchString));
            config.setName(null);
        } catch (NumberFormatException e) {
            config.setName(searchString);
            config.setNumber(null);
        }
        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;
    }

}
