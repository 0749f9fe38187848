/*
 * Opens the flight change log print popup for the flight in the transfer object. It builds a
 * PrintFlightLogComponent on the transfer object's node and stores it as insert and as the popup
 * view. The popup is shown centred at the preferred smart-screen size, and getSubModuleDefinition
 * binds the tool to the flight change log access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.changelog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightLogReport extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(final Component comp) {
		Node<FlightLight> currentNode = this.transferObject.getNode();

		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup is anchored to the calling component and titled with the submodule's display
		// name.
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_CHANGE_LOG));

		final PrintFlightLogComponent r = new PrintFlightLogComponent(currentNode);
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// The report type list is filled only after the popup is visible.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_CHANGE_LOG);
	}

}
