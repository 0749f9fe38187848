/*
 * Options panel for the inventory transition details report, which has no options of its own, so
 * the report is driven entirely by the selected transitions. createReport loads the item
 * references, wraps them in a ListWrapper and asks the inventory report service for the file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.transition.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

public class InventoryTransitionDetailsAnalysisComponent extends
        DefaultServerSideAnalysisComponent<InventoryTransitionLight, InventoryTransitionReference> {


    private static final long serialVersionUID = 1L;

    public InventoryTransitionDetailsAnalysisComponent(AnalysisSmartExternalOpenTool<InventoryTransitionLight> defaultAnalysis) {
        super(defaultAnalysis, false, true);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void addOptionItems() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InventoryTransitionReference createReference(InventoryTransitionLight value) {
        // Only the id is copied into the reference; no other field of the light DTO is sent.
        return new InventoryTransitionReference(value.getId());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PegasusFileComplete createReport() throws Exception {

        // Any failure of loadItemReferences or of the service call propagates out of createReport.
        PegasusFileComplete fileComplete = (PegasusFileComplete) ServiceManagerRegistry.getService(InventoryReportServiceManager.class)
                .getInventoryTransactionsDetailsReport(new ListWrapper(loadItemReferences())).getValue();

        return fileComplete;
    }


}
