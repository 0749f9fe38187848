/*
 * Opens the sales-on-board crew tool for one flight. execute builds a popup titled with the tool's
 * display name, wraps the flight from the transfer object in a crew editor component, installs
 * that component as insert and view, and then shows it centred at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.sob.crewmember;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class SOBCrewMemberTool extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(final Component info) {
		InnerPopUp2 p = InnerPopUp2.getInnerPopUp();
		p.setAttributes(info, true, true, SalesOnBoardAccess.TOOL_SOB_CREW.getDisplayName());
		SOBCrewMemberToolComponent r = new SOBCrewMemberToolComponent(this.transferObject.getDto());
		insert = r;
		setView(r, p);
		p.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				info);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// This uses the same access entry as the popup title, so the rights definition and the
		// title refer to one tool.
		return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.TOOL_SOB_CREW);
	}

}
