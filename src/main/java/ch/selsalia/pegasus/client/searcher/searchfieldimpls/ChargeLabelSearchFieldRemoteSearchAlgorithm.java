/*
 * Binds the shared ChargeLabelSearchAlgorithm from the registry to a search field. No search
 * configuration is built from the typed text.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ChargeLabelSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class ChargeLabelSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<ChargeLabelSearchAlgorithm,
    ReportFileComplete> {

    public ChargeLabelSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(ChargeLabelSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getInternalSearchParameters(Object... args) {
        // Returns null for any args, even args[0] is never read.
        return null;
    }

}
