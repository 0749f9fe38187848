/*
 * Opens a popup for the selected flight that sends the flight's SOB data once the user confirms.
 * It builds an ActionSendSOBDataComponent around the flight node held by the transfer object. It
 * shows that component centred on screen and checks rights against the send-SOB-data sub module.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.sob.send;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class ActionSendSOBData extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The owner component passed here is null, while the show call below does get comp.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(SalesOnBoardAccess.ACTION_SEND_SOB_DATA));
        // The component works on the transfer object's own node, so when it reloads the flight
        // after the export, this caller's node changes too.
        ActionSendSOBDataComponent widget = new ActionSendSOBDataComponent(this.transferObject.getNode());
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been shown.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Rights for this tool are checked against the ACTION_SEND_SOB_DATA definition of the SOB
        // access template.
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.ACTION_SEND_SOB_DATA);
    }

}
