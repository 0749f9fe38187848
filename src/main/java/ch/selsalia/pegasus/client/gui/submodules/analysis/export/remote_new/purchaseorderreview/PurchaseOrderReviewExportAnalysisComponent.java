/*
 * Review export insert that inherits the asynchronous export flow unchanged and only selects the
 * purchase order review report, with no extra options.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchaseorderreview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class PurchaseOrderReviewExportAnalysisComponent extends AsyncSimpleExportPopupInsert<PurchaseOrderLight> {
    
    private static final long serialVersionUID = 1L;
    
    public PurchaseOrderReviewExportAnalysisComponent(AnalysisSmartExternalOpenTool<PurchaseOrderLight> subProv) {
        // Links the insert to the tool that built it, which in execute is the review export tool
        // itself.
        super(subProv);
    }
    
    @Override
    public void addOptionItems() {
    
    }
    
    @Override
    public GenericAnalysisReportType getReportType() {
        // The only difference from the plain purchase order insert is this enum value.
        return GenericAnalysisReportType.PurchaseOrderReview;
    }
    
}
