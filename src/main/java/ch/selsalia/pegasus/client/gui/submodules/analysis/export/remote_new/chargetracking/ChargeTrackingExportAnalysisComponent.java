/*
 * Export component for charge tracking. It inherits all asynchronous export handling and overrides
 * only the option hook and the report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.chargetracking;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class ChargeTrackingExportAnalysisComponent extends AsyncSimpleExportPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    public ChargeTrackingExportAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    /**
     * Adds no option items of its own.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // ChargeTracking is the report the inherited export logic asks for.
        return GenericAnalysisReportType.ChargeTracking;
    }

}
