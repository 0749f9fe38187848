/*
 * Opens the customer inventory report popup for the inventory node held in the tool's transfer
 * object, titled with the submodule name of the customer-report export access entry.
 * getSubModuleDefinition links the tool to that same entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventory.customer;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;

import java.awt.Component;

public class PrintInventoryCustomerReport extends DtoSmartExternOpenTool<InventoryLight> {
	
	@Override
	public void execute(Component comp) {
		Node<InventoryLight> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InventoryAccess.EXPORT_INVENTORY_CUSTOMER_REPORT));
		PrintInventoryCustomerComponent r = new PrintInventoryCustomerComponent(currentNode);
		// The popup is kept as the tool's insert before setView attaches it to the inner popup.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded only after the popup is shown, so they fill an already visible
		// view.
		r.loadReportTypes();
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InventoryAccess.getSubModuleDefinition(InventoryAccess.EXPORT_INVENTORY_CUSTOMER_REPORT);
	}
}
