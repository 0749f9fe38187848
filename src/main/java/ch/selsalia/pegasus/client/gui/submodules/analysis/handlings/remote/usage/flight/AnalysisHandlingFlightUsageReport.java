/*
 * Opens the flight usage analysis for handling costs in a popup. execute sets the shared popup's
 * title from the flight usage sub-module name and builds the flight usage component bound to this
 * tool. It stores that component as the insert, installs it as the view and shows the popup
 * centred with PopupType.NORMAL. getSubModuleDefinition uses the same access constant as the
 * title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.handlings.remote.usage.flight;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;

import java.awt.Component;

public class AnalysisHandlingFlightUsageReport extends AnalysisSmartExternalOpenTool<HandlingCostComplete> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Passes null as the first attribute, while comp still goes to showPopUpWithinScreenMiddle
        // below.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(HandlingCostAccess.ANALYSIS_HANDLING_FLIGHT_USAGE));
        AnalysisHandlingFlightUsageComponent widget = new AnalysisHandlingFlightUsageComponent(this);
        // The insert is set before the view is installed and the popup is shown.
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return HandlingCostAccess.getSubModuleDefinition(HandlingCostAccess.ANALYSIS_HANDLING_FLIGHT_USAGE);
    }

}
