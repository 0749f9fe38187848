/*
 * Opens the box label print popup for the flight carried by the transfer object. It takes the
 * transfer object's node and builds a PrintBoxLabelComponent on it. The component becomes the
 * popup view and insert, and the popup is shown centred at the preferred smart-screen size.
 * getSubModuleDefinition links the tool to the flight box label access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.boxlabel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintBoxLabelReport extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(final Component comp) {
		Node<FlightLight> currentNode = transferObject.getNode();

		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup is anchored to the calling component and titled with the submodule's name.
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_BOX_LABELS));

		final PrintBoxLabelComponent r = new PrintBoxLabelComponent(currentNode);
		this.setView(r, pop);
		this.insert = r;
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded once the popup is already on screen.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_BOX_LABELS);
	}

}
