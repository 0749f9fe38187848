/*
 * Wraps the SPML label report algorithm from SearchAlgorithmRegistry as a search field algorithm
 * whose getInternalSearchParameters builds no configuration.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SpmlLabelReportSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class SpmlLabelReportSearchFieldRemoteSearchAlgorithm extends
		SearchFieldSearchAlgorithm<SpmlLabelReportSearchAlgorithm, ReportFileComplete> {

	public SpmlLabelReportSearchFieldRemoteSearchAlgorithm() {
		super(
				SearchAlgorithmRegistry
						.getSearchAlgorithm(SpmlLabelReportSearchAlgorithm.class));
	}

	@Override
	public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getInternalSearchParameters(
			Object... args) {
		// Returns null for any args, so callers receive no search configuration from this field.
		return null;
	}

}
