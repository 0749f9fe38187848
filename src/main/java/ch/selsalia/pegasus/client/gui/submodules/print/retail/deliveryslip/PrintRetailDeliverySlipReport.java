/*
 * Opens the retail delivery slip print popup for the flight carried by the transfer object. It is
 * titled with the submodule name from AppModulesUtils for the PRINT_RETAIL_DELIVERY_SLIP entry,
 * the same entry getSubModuleDefinition returns. The component is stored as insert, set as the
 * view and shown centred before its report types are loaded.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.retail.deliveryslip;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;

import java.awt.Component;

public class PrintRetailDeliverySlipReport extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		Node<FlightLight> currentNode = transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RetailAccess.PRINT_RETAIL_DELIVERY_SLIP));
		PrintRetailDeliverySlipComponent r = new PrintRetailDeliverySlipComponent(currentNode);
		this.insert = r;
		setView(r, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);

		// Report types are loaded only after the view is set and the popup is shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RetailAccess.getSubModuleDefinition(RetailAccess.PRINT_RETAIL_DELIVERY_SLIP);
	}

}
