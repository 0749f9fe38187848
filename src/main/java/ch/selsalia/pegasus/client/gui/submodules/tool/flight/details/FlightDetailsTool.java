/*
 * Opens the flight details popup for the flight node carried by this tool's transfer object. The
 * title and the required right both come from the radar flight details action. The popup's content
 * is a radar details insert built for that node, shown at 900 by 400 in the middle of the screen.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.radar.view.utils.RadarDetailsPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RadarAccess;

import java.awt.Component;

public class FlightDetailsTool extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		final Node<FlightLight> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, RadarAccess.ACTION_FLIGHT_DETAILS.getDisplayName());
		RadarDetailsPopupInsert r = new RadarDetailsPopupInsert(getMainFrame(), currentNode);
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(900, 400, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RadarAccess.getSubModuleDefinition(RadarAccess.ACTION_FLIGHT_DETAILS);
	}

}
