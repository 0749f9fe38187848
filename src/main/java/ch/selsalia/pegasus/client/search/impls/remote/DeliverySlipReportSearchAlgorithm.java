/*
 * Answers every search with the stored report style sheets of type DELIVERYSLIP, wrapped in a
 * ViewNode. It overrides search itself, so the inherited query path and the configuration play no
 * part. Each call fetches afresh from the DefaultServiceManager taken from the
 * ServiceManagerRegistry.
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

public class DeliverySlipReportSearchAlgorithm extends SearchAlgorithm<ReportFileComplete> {

	@Override
	public ViewNode<SearchResult<ReportFileComplete>> search(final ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> conf)
			throws SearchException, ClientServerCallException {
		// the configuration is ignored, the style sheets of this report type are returned
		final ViewNode<SearchResult<ReportFileComplete>> rets = new ViewNode<>("returns");
		// Nothing here catches a failure of the service lookup, so the exception reaches the
		// caller and no node is returned.
		final SearchResult<ReportFileComplete> styleSheet = ServiceManagerRegistry.getService(DefaultServiceManager.class)
				.getReportStyleSheet(ReportTypeE.DELIVERYSLIP);
		// The whole SearchResult becomes the node's value, with 0L passed as the second argument.
		rets.setValue(styleSheet, 0L);
		return rets;
	}

	@Override
	public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getSearchConfiguration() {
		// This lookup has no configuration, so callers get null. Search still works with any conf,
		// null included, because it never reads it.
		return null;
	}

}
