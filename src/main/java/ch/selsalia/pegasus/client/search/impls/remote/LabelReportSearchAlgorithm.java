/*
 * Fetches the label report style sheet through DefaultServiceManager and returns it as a search
 * result, ignoring any search configuration.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class LabelReportSearchAlgorithm extends SearchAlgorithm<ReportFileComplete> {

	/**
	 * conf is never read, so caller filters have no effect; each call requests ReportTypeE.LABEL
	 * from getReportStyleSheet and places the SearchResult in a new ViewNode named "returns".
	 */
	@Override
	public ViewNode<SearchResult<ReportFileComplete>> search(
			final ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> conf) throws SearchException,
					ClientServerCallException {
		ViewNode<SearchResult<ReportFileComplete>> rets = new ViewNode<>("returns");
		SearchResult<ReportFileComplete> b = ServiceManagerRegistry.getService(DefaultServiceManager.class)
				.getReportStyleSheet(ReportTypeE.LABEL);
		rets.setValue(b, 0L);
		return rets;
	}

	@Override
	public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getSearchConfiguration() {
		return null;
	}

}
