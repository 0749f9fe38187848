/*
 * Builds a CateringServiceTypeSearchConfiguration for the remote catering service type search,
 * using the typed text in args[0] as name and capping results at the number the registry's
 * CateringServiceTypeSearchAlgorithm shows.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CateringServiceTypeSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CateringServiceTypeSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CateringServiceTypeSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<CateringServiceTypeSearchAlgorithm,
    CateringServiceTypeComplete> {

    public CateringServiceTypeSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(CateringServiceTypeSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<CateringServiceTypeComplete, ? extends Enum<?>> getInternalSearchParameters(Object... args) {
        // The text is used untouched and never tried as a number; any further args are ignored.
        String name = (String) args[0];
        CateringServiceTypeSearchConfiguration config = new CateringServiceTypeSearchConfiguration();
        config.setName(name);
        // Ties the request size to the algorithm's own display limit.
        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;
    }

}
