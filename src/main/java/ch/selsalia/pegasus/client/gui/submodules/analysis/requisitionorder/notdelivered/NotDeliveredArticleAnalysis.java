/*
 * Opens the requisition-order "not delivered" analysis in a pop-up. execute builds an inner pop-up
 * titled with the name of the ANALYSIS_REQUISITION_NOT_DELIVERED sub-module, installs a
 * NotDeliveredArticleAnalysisComponent bound to this tool as its insert, and shows it centred at
 * the preferred smart-screen size. getSubModuleDefinition uses the same access constant, so the
 * pop-up title and the sub-module definition always refer to one sub-module.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.notdelivered;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;

import java.awt.Component;

public class NotDeliveredArticleAnalysis extends AnalysisSmartExternalOpenTool<RequisitionOrderLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop;
        pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RequisitionOrderAccess.ANALYSIS_REQUISITION_NOT_DELIVERED));
        NotDeliveredArticleAnalysisComponent r = new NotDeliveredArticleAnalysisComponent(this);
        // The component goes into the inherited insert field before setView runs and before the
        // pop-up is shown.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RequisitionOrderAccess.getSubModuleDefinition(RequisitionOrderAccess.ANALYSIS_REQUISITION_NOT_DELIVERED);
    }

}
