/*
 * Purchase order export insert that keeps the asynchronous export base's behaviour, fixes the
 * report type and adds no extra options.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchaseorder;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class PurchaseOrderExportAnalysisComponent extends AsyncSimpleExportPopupInsert<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;

    public PurchaseOrderExportAnalysisComponent(AnalysisSmartExternalOpenTool<PurchaseOrderLight> subProv) {
        // Hands the owning tool to the base class; execute in the matching tool passes itself
        // here.
        super(subProv);
    }

    /**
     * Left empty, so this insert adds no option items of its own.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.PurchaseOrder;
    }

}
