/*
 * Template export insert built on the asynchronous export base for PurchaseOrderTemplateLight
 * rows; it adds no options and only picks the purchase order template report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchaseordertemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class PurchaseOrderTemplateExportAnalysisComponent extends
        AsyncSimpleExportPopupInsert<PurchaseOrderTemplateLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The generic type must match the tool's, so only a template export tool can own this insert.
     */
    public PurchaseOrderTemplateExportAnalysisComponent(AnalysisSmartExternalOpenTool<PurchaseOrderTemplateLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // This value is what tells the inherited export code to produce the template report.
        return GenericAnalysisReportType.PurchaseOrderTemplate;
    }

}
