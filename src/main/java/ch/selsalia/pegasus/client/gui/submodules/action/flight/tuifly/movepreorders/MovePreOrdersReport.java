/*
 * Row action that opens the move-pre-orders popup for the flight in the selected table row. It
 * wraps a MovePreOrdersComponent built on the row's node in an inner popup titled with the
 * action's display name and centres it on screen. Its sub-module definition comes from the same
 * FlightAccess action.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.tuifly.movepreorders;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class MovePreOrdersReport extends RowSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		// The row's node is passed on as is, so the component's reload updates this same node.
		Node<FlightLight> currentNode = this.rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, FlightAccess.ACTION_MOVE_TUI_FLY_PRE_ORDERS.getDisplayName());
		MovePreOrdersComponent r = new MovePreOrdersComponent(currentNode);
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ACTION_MOVE_TUI_FLY_PRE_ORDERS);
	}

}
