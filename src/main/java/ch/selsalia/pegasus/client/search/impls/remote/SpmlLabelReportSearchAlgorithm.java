/*
 * Returns the stored SPML label report style sheet in the form of a search result instead of
 * running a filtered search. search ignores the configuration it is given, asks
 * DefaultServiceManager for the report of type SPML_Label and wraps the answer in a ViewNode.
 * getSearchConfiguration offers no configuration at all.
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

public class SpmlLabelReportSearchAlgorithm extends SearchAlgorithm<ReportFileComplete> {

	@Override
	public ViewNode<SearchResult<ReportFileComplete>> search(
			ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> conf) throws SearchException,
			ClientServerCallException {
		ViewNode<SearchResult<ReportFileComplete>> rets = new ViewNode<SearchResult<ReportFileComplete>>("returns");
		// The conf argument is never read, so every call performs the same lookup regardless of
		// filters.
		SearchResult<ReportFileComplete> result = ServiceManagerRegistry.getService(DefaultServiceManager.class)
				.getReportStyleSheet(ReportTypeE.SPML_Label);
		// The single result goes into slot 0 of the node named returns.
		rets.setValue(result, 0);
		return rets;
	}

	@Override
	public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getSearchConfiguration() {
		// There is no configuration for this lookup; callers receive null and must not dereference
		// it.
		return null;
	}

}
