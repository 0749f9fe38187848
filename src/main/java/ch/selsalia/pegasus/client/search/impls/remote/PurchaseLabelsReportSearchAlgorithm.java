/*
 * Skips any configurable query: it fetches the style sheet for the article store info sheet report
 * type from the default service manager and wraps the result in a view node.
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

public class PurchaseLabelsReportSearchAlgorithm extends SearchAlgorithm<ReportFileComplete> {

    @Override
    public ViewNode<SearchResult<ReportFileComplete>> search(ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> conf) throws SearchException, ClientServerCallException {
        ViewNode<SearchResult<ReportFileComplete>> rets = new ViewNode<>("returns");
        SearchResult<ReportFileComplete> b = ServiceManagerRegistry.getService(DefaultServiceManager.class).getReportStyleSheet(ReportTypeE.ARTICLE_STORE_INFO_SHEET);
        // The result is stored at index 0 as the node's only value; nothing is set at any other
        // index.
        rets.setValue(b, 0);
        return rets;
    }

    @Override
    public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getSearchConfiguration() {
        // This search has no configuration object, and the overridden search above never reads
        // one, so null is returned.
        return null;
    }
}
