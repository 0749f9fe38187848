/*
 * Builds airport search configurations that pass the typed text straight into the code filter,
 * untrimmed and unparsed, and limit results to the wrapped algorithm's shown-results count.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.AirportSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.search.AirportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class AirportSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<AirportSearchAlgorithm, AirportComplete> {

    public AirportSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(AirportSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<AirportComplete, ? extends Enum<?>> getInternalSearchParameters(Object... xargs) {
        // xargs[0] is cast to String, so an empty argument array or a non-String value throws;
        // null text simply becomes a null code.
        String text = (String) xargs[0];
        AirportSearchConfiguration config = new AirportSearchConfiguration();
        config.setCode(text);

        config.setNumResults(searchAlgorithm.getNumberOfShownResults());
        return config;
    }
}
