/*
 * Connects a search field to the registry's LabelReportSearchAlgorithm for ReportFileComplete
 * results without building search parameters of its own.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.LabelReportSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class LabelReportSearchFieldRemoteSearchAlgorithm
	extends SearchFieldSearchAlgorithm<LabelReportSearchAlgorithm, ReportFileComplete> {

	public LabelReportSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(LabelReportSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getInternalSearchParameters(
		Object... args) {
		// Always returns null for any arguments, and the typed text is not read.
		return null;
	}

}
