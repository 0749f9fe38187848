/*
 * Opens the equipment-seals editor for one flight. execute takes the shared inner popup, titles it
 * with the seals access entry's display name, wraps the flight held by transferObject in a
 * SealToolComponent, stores it as insert and shows the popup centred on screen.
 * getSubModuleDefinition ties the tool to that same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.seals;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class SealTool extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, FlightAccess.TOOL_EQUIPMENT_SEALS.getDisplayName());
        SealToolComponent r = new SealToolComponent(transferObject.getDto());
        this.insert = r;
        setView(r, pop);
        // The popup is 150 wider than the preferred smart-screen popup size, and its height is
        // unchanged.
        pop.showPopUpWithinScreenMiddle(super.preferredSmartScreenPopupSize.width + 150, super.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.TOOL_EQUIPMENT_SEALS);
    }

}
