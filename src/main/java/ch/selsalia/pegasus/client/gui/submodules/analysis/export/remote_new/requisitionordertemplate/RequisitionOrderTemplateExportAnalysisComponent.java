/*
 * Export component for requisition order templates: it passes the opening tool to the asynchronous
 * export popup base and supplies only the report type, with no option items.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.requisitionordertemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class RequisitionOrderTemplateExportAnalysisComponent
        extends AsyncSimpleExportPopupInsert<RequisitionOrderTemplateLight> {

    private static final long serialVersionUID = 1L;

    public RequisitionOrderTemplateExportAnalysisComponent(final AnalysisSmartExternalOpenTool<RequisitionOrderTemplateLight> subProv) {
        super(subProv);
    }

    /**
     * Empty, so this export adds no option items.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // The only export-specific value this component provides.
        return GenericAnalysisReportType.RequisitionOrderTemplate;
    }

}
