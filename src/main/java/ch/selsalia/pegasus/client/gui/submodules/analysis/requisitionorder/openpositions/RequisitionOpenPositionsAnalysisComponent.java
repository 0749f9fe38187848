/*
 * Produces the open-positions report on the server side. The component is built on the default
 * server-side analysis base with the opening tool. createReference reduces each requisition order
 * to a reference that holds only its id. createReport sends the list of references to the order
 * report service and returns the file it produces.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.openpositions;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

public class RequisitionOpenPositionsAnalysisComponent extends
        DefaultServerSideAnalysisComponent<RequisitionOrderLight, RequisitionOrderReference> {

    private static final long serialVersionUID = 1L;

    public RequisitionOpenPositionsAnalysisComponent(
            final RequisitionOpenPositionsAnalysis requisitionOpenPositionsAnalysis) {
        super(requisitionOpenPositionsAnalysis);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public RequisitionOrderReference createReference(final RequisitionOrderLight item) {
        // Only the id is copied into the reference, so none of the light DTO's other fields reach
        // the service.
        return new RequisitionOrderReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        // loadItemReferences is inherited from the base. The references are wrapped in a
        // ListWrapper because the service takes that type, and getValue unwraps the service's
        // result into the file. Any exception from the service call propagates to the caller, as
        // the throws clause allows.
        return ServiceManagerRegistry
                .getService(OrderReportServiceManager.class)
                .createOpenRequisitionPositionReport(new ListWrapper<RequisitionOrderReference>(loadItemReferences()))
                .getValue();
    }
}
