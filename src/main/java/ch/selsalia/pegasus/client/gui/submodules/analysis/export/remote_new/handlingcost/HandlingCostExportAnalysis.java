/*
 * Opens the handling-cost export popup. execute builds HandlingCostExportAnalysisComponent around
 * this tool, keeps it as the insert, places it in the popup and shows the popup centred.
 * getSubModuleDefinition uses the same submodule constant as the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.handlingcost;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;

import java.awt.Component;

public class HandlingCostExportAnalysis extends AnalysisSmartExternalOpenTool<HandlingCostComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(HandlingCostAccess.ANALYSIS_HANDLING_COSTS_EXPORT));
        HandlingCostExportAnalysisComponent r = new HandlingCostExportAnalysisComponent(this);
        // The component is stored in the inherited insert field and attached with setView before
        // the popup is shown, so the popup has its content when it appears.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Must match the constant used for the title in execute.
        return HandlingCostAccess.getSubModuleDefinition(HandlingCostAccess.ANALYSIS_HANDLING_COSTS_EXPORT);
    }

}
