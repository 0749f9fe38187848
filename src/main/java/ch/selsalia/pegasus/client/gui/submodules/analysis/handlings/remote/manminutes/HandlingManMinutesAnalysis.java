/*
 * Opens the handling man-minutes analysis in a popup. execute takes a shared popup, titles it with
 * the sub-module name from the same access constant that getSubModuleDefinition returns, and
 * builds the man-minutes component bound to this tool. It then records that component as the
 * current insert, installs it as the popup's view and shows the popup centred at the preferred
 * smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.handlings.remote.manminutes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;

import java.awt.Component;

public class HandlingManMinutesAnalysis extends AnalysisSmartExternalOpenTool<HandlingCostComplete> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Unlike the flight usage tool, which passes null here, this tool passes comp as the first
        // popup attribute.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(HandlingCostAccess.ANALYSIS_HANDLING_MAN_MINUTES));
        HandlingManMinutesAnalysisComponent component = new HandlingManMinutesAnalysisComponent(this);
        // Assigned before setView and before the popup is shown, so the inherited insert field
        // already holds the new component by then.
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return HandlingCostAccess.getSubModuleDefinition(HandlingCostAccess.ANALYSIS_HANDLING_MAN_MINUTES);
    }

}
