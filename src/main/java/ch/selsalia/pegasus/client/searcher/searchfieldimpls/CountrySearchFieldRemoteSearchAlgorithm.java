/*
 * Builds a CountrySearchConfiguration for the remote country search. The typed text in args[0] is
 * matched against the description, not a name or code, and the result count is capped at the
 * registry algorithm's display limit.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CountrySearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CountrySearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CountrySearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<CountrySearchAlgorithm, CountryComplete> {

    public CountrySearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(CountrySearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<CountryComplete, ? extends Enum<?>> getInternalSearchParameters(Object... args) {
        String searchString = (String) args[0];
        CountrySearchConfiguration config = new CountrySearchConfiguration();
        // The whole text goes into the description filter unchanged; further args are ignored.
        config.setDescription(searchString);
        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;
    }
}
