/*
 * Opens the pax change log print popup for the flight in the transfer object. It builds a
 * PrintFlightPaxLogComponent on the transfer object's node and sets it as insert and as the popup
 * view. The popup is shown centred at the preferred smart-screen size. getSubModuleDefinition ties
 * the tool to the pax change log access entry.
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

public class PrintFlightPaxLogReport extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(final Component comp) {
		Node<FlightLight> currentNode = this.transferObject.getNode();

		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup is anchored to the calling component and titled with the submodule's display
		// name.
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_PAX_CHANGE_LOG));

		final PrintFlightPaxLogComponent r = new PrintFlightPaxLogComponent(currentNode);
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are requested only after the popup has been shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_PAX_CHANGE_LOG);
	}

}
