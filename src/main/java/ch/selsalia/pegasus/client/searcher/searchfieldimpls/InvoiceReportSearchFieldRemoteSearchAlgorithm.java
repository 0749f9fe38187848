/*
 * Connects a search field to the registry's InvoiceReportSearchAlgorithm for ReportFileComplete
 * results, but builds no search parameters of its own.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.InvoiceReportSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class InvoiceReportSearchFieldRemoteSearchAlgorithm
	extends SearchFieldSearchAlgorithm<InvoiceReportSearchAlgorithm, ReportFileComplete> {

	public InvoiceReportSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(InvoiceReportSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getInternalSearchParameters(
		Object... args) {
		// Always returns null, whatever the arguments; the typed text is never read.
		return null;
	}

}
