/*
 * Row action on a flight that opens the waybill removal popup. execute prepares the shared inner
 * popup with the action's submodule name as its title and puts an ActionRemoveWayBillComponent for
 * the row's flight node into it. It then shows the popup in the middle of the screen at the
 * preferred smart-screen popup size.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.waybills;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class ActionRemoveWayBillReport extends RowSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(final Component comp) {
		Node<FlightLight> currentNode = rowTransferObject.getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(FlightAccess.ACTION_REMOVE_WAYBILL_FROM_FLIGHT));
		ActionRemoveWayBillComponent r = new ActionRemoveWayBillComponent(currentNode);
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	/**
	 * Access is checked against the same action constant that supplies the popup's title.
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ACTION_REMOVE_WAYBILL_FROM_FLIGHT);
	}
}
