/*
 * Opens the requisition order positions details analysis as a popup. execute prepares the shared
 * inner popup with the submodule name and creates the details component bound to this tool. It
 * stores that component as the current insert, places it in the popup and shows it centred.
 * getSubModuleDefinition resolves rights for the same access constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;

import java.awt.Component;

public class RequisitionPositionsDetailsAnalysis extends AnalysisSmartExternalOpenTool<RequisitionOrderLight> {

    /**
     * Explicit no-argument constructor with no setup of its own.
     */
    public RequisitionPositionsDetailsAnalysis() {
    }

    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(
                RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_POSITIONS_DETAILS));
        RequisitionPositionsDetailsAnalysisComponent r = new RequisitionPositionsDetailsAnalysisComponent(this);
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                                        this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same RequisitionOrderAccess constant is used for the title and the right definition,
        // so both refer to one submodule.
        return RequisitionOrderAccess
                .getSubModuleDefinition(RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_POSITIONS_DETAILS);
    }

}
