/*
 * Shows the change log of the FlightScheduleLight node held by the transfer object. execute titles
 * a fresh InnerPopUp2 with the INFO_FLIGHT_SCHEDULE_CHANGELOG submodule name and wraps the node in
 * a FlightScheduleLogPopInsert. It sets that insert as the view and shows the popup centered at a
 * fixed 400 by 400 as PopupType.NORMAL. getSubModuleDefinition answers for the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.flightschedule;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.log.FlightScheduleLogPopInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;

import java.awt.Component;

public class FlightScheduleChangelog extends DtoSmartExternOpenTool<FlightScheduleLight> {

    @Override
    public void execute(Component r) {
        Node<FlightScheduleLight> currentNode = transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        // Here r is the component the popup is attached to and centered from, not the insert. The
        // insert is fslpi.
        pop.setAttributes(r, true, true, AppModulesUtils.getSubModuleName(FlightScheduleAccess.INFO_FLIGHT_SCHEDULE_CHANGELOG));

        FlightScheduleLogPopInsert fslpi = new FlightScheduleLogPopInsert(currentNode);

        setView(fslpi, pop);
        int w = 400;
        int h = 400;
        pop.showPopUpWithinScreenMiddle(w, h, this, r, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightScheduleAccess.getSubModuleDefinition(FlightScheduleAccess.INFO_FLIGHT_SCHEDULE_CHANGELOG);
    }

}
