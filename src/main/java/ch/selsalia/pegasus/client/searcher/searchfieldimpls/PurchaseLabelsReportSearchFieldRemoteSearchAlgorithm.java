/*
 * Connects a search field to the registered remote purchase labels report search algorithm. It
 * builds no search configuration from the field input, because getInternalSearchParameters returns
 * null.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.PurchaseLabelsReportSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class PurchaseLabelsReportSearchFieldRemoteSearchAlgorithm
		extends SearchFieldSearchAlgorithm<PurchaseLabelsReportSearchAlgorithm, ReportFileComplete> {

	public PurchaseLabelsReportSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(PurchaseLabelsReportSearchAlgorithm.class));
	}

	/**
	 * The input array is not read, so any arguments, including none, give the same null result.
	 */
	@Override
	public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getInternalSearchParameters(Object... objects) {
		return null;
	}
}
