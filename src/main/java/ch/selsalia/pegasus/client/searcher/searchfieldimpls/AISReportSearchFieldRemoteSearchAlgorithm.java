/*
 * Search-field adapter for report files that wraps the AISReportSearchAlgorithm obtained from
 * SearchAlgorithmRegistry but builds no search configuration of its own.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.AISReportSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class AISReportSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<AISReportSearchAlgorithm, ReportFileComplete> {

    public AISReportSearchFieldRemoteSearchAlgorithm() {
        // The registry result is cast to the concrete class, so a mismatched instance fails here
        // with ClassCastException.
        super(SearchAlgorithmRegistry.getSearchAlgorithm(AISReportSearchAlgorithm.class));
    }

    /**
     * Always null, so getSearchParameters also yields null for any input.
     */
    @Override
    public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getInternalSearchParameters(Object... xargs) {
        return null;

    }
}
