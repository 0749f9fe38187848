/*
 * Binds the shared DeliverySlipReportSearchAlgorithm from the registry to a search field. No
 * search configuration is built from the typed text.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.DeliverySlipReportSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

public class DeliverySlipReportSearchFieldRemoteSearchAlgorithm extends SearchFieldSearchAlgorithm<DeliverySlipReportSearchAlgorithm,
    ReportFileComplete> {

    public DeliverySlipReportSearchFieldRemoteSearchAlgorithm() {
        super(SearchAlgorithmRegistry.getSearchAlgorithm(DeliverySlipReportSearchAlgorithm.class));
    }

    @Override
    public ASearchConfiguration<ReportFileComplete, ? extends Enum<?>> getInternalSearchParameters(Object... args) {

        // Returns null for any args; the typed text in args[0] is never read.
        return null;
    }

}
