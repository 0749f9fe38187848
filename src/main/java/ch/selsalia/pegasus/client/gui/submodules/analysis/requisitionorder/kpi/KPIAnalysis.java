/*
 * Prepares the shared inner popup, titled with the KPI submodule name, and inserts a
 * KPIAnalysisComponent bound to this tool. It records the component as the current insert and
 * shows the popup centred at the preferred size. getSubModuleDefinition resolves rights for the
 * same access constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.kpi;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;

import java.awt.Component;

/**
 * Opens the requisition KPI analysis in a popup.
 */
public class KPIAnalysis extends AnalysisSmartExternalOpenTool<RequisitionOrderLight> {

    public KPIAnalysis() {
    }

    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(
                RequisitionOrderAccess.ANALYSIS_REQUISITION_KPI));
        KPIAnalysisComponent r = new KPIAnalysisComponent(this);
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                                        this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The title and the right definition both come from ANALYSIS_REQUISITION_KPI, so they stay
        // in step.
        return RequisitionOrderAccess
                .getSubModuleDefinition(RequisitionOrderAccess.ANALYSIS_REQUISITION_KPI);
    }

}
