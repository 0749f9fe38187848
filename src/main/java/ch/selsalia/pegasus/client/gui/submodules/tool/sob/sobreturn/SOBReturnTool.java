/*
 * Opens the sales-on-board return editor for one flight: execute fills a popup titled with the
 * TOOL_SOB_RETURN display name, wraps the flight held by the inherited transfer object in a
 * SOBReturnToolComponent, and shows it centred on screen.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.sob.sobreturn;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class SOBReturnTool extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        pop.setAttributes(comp, true, true, SalesOnBoardAccess.TOOL_SOB_RETURN.getDisplayName());
        SOBReturnToolComponent toolComponent = new SOBReturnToolComponent(transferObject.getDto());
        // The component is kept in the inherited insert field as well as being handed to setView.
        this.insert = toolComponent;
        setView(toolComponent, pop);

        // The width is the inherited preferred size plus 150 pixels; the height is used unchanged.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width + 150, preferredSmartScreenPopupSize.height,
                this,
                comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same TOOL_SOB_RETURN entry also supplies the popup title in execute.
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.TOOL_SOB_RETURN);
    }

}
