/*
 * Opens the action that switches the RiM product customer of the flight in the selected row.
 * execute reads the row's flight node and sets up the shared inner popup, titled from the
 * submodule name. It then places a SwitchRiMProductCustomerComponent in the popup and shows it
 * centred on screen. getSubModuleDefinition reports the same FlightAccess key for access control.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.changecustomer;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class SwitchRiMProductCustomer extends RowSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		Node<FlightLight> currentNode = rowTransferObject.getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(FlightAccess.ACTION_SWITCH_RIM_PRODUCT_CUSTOMER));
		SwitchRiMProductCustomerComponent r = new SwitchRiMProductCustomerComponent(currentNode);

		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ACTION_SWITCH_RIM_PRODUCT_CUSTOMER);
	}

}
