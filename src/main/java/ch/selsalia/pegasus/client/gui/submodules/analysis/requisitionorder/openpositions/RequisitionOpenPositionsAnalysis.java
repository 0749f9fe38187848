/*
 * Opens the requisition-order open-positions analysis in a pop-up. execute creates an inner pop-up
 * titled with the name of the ANALYSIS_REQUISITION_ORDER_OPEN_POSITIONS sub-module, installs a
 * RequisitionOpenPositionsAnalysisComponent bound to this tool as the insert, and shows it centred
 * at the preferred smart-screen size. getSubModuleDefinition returns the definition for the same
 * access constant, which keeps title and rights definition in step.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.openpositions;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;

import java.awt.Component;

public class RequisitionOpenPositionsAnalysis extends AnalysisSmartExternalOpenTool<RequisitionOrderLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop;
        pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_OPEN_POSITIONS));
        RequisitionOpenPositionsAnalysisComponent r = new RequisitionOpenPositionsAnalysisComponent(this);
        // The insert field is set before setView and before display, so the component is recorded
        // on the tool before the pop-up appears.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RequisitionOrderAccess.getSubModuleDefinition(RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_OPEN_POSITIONS);
    }

}
