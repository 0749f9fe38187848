/*
 * Ignores the configuration passed to search and fetches one fixed report style sheet from the
 * default service manager, wrapping it in a view node so it is returned like a search result. The
 * class supplies no search configuration of its own; getSearchConfiguration returns null.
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

public class AISReportSearchAlgorithm extends SearchAlgorithm<ReportFileComplete> {

    @Override
    public ViewNode<SearchResult<ReportFileComplete>> search(
            ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> conf)
            throws SearchException, ClientServerCallException {
        ViewNode<SearchResult<ReportFileComplete>> rets = new ViewNode<SearchResult<ReportFileComplete>>("returns");
        // The conf argument is never read, so every call requests the same sheet type regardless
        // of any filters the caller set.
        SearchResult<ReportFileComplete> sheet = ServiceManagerRegistry.getService(DefaultServiceManager.class)
                .getReportStyleSheet(ReportTypeE.FLIGHT_ALLERGEN_DETAILS_SHEET_WITHOUTIMAGE);
        // Stores the sheet under 0L, the same second argument the catering filter passes when it
        // publishes its locally built result.
        rets.setValue(sheet, 0L);
        return rets;
    }

    @Override
    public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getSearchConfiguration() {
        return null;
    }

}
