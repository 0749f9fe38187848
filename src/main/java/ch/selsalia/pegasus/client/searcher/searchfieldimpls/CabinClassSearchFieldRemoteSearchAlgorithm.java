/*
 * Builds the configuration for the remote cabin class search: the typed text in args[0] becomes
 * the name filter, and the result count is capped at what the shared CabinClassSearchAlgorithm
 * from the registry shows.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CabinClassSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.search.CabinClassSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class CabinClassSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<CabinClassSearchAlgorithm, CabinClassComplete> {

    public CabinClassSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(CabinClassSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<CabinClassComplete, ? extends Enum<?>> getInternalSearchParameters(Object... args) {
        // Any further args are ignored; only the first, a String, is read.
        String searchString = (String) args[0];
        CabinClassSearchConfiguration config = new CabinClassSearchConfiguration();
        config.setName(searchString);
        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;
    }

}
