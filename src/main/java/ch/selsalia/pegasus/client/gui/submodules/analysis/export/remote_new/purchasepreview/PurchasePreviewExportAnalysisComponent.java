/*
 * Preview export insert that keeps the asynchronous export base's behaviour for
 * ManualPurchaseOrderPreviewLight rows, adds no extra options and only selects the purchase
 * preview report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchasepreview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class PurchasePreviewExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ManualPurchaseOrderPreviewLight> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Accepts only a preview-typed tool, which matches what PurchasePreviewExportAnalysis passes
     * in execute.
     */
    public PurchasePreviewExportAnalysisComponent(AnalysisSmartExternalOpenTool<ManualPurchaseOrderPreviewLight> subProv) {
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
        return GenericAnalysisReportType.PurchasePreview;
    }
    
}
