/*
 * Opens the store-details print popup for the inventory node in the transfer object. execute sets
 * up an inner popup named after the print submodule, inserts a PrintInventoryStoreDetailsComponent
 * for that node and shows the popup centred at the preferred size. The report types are loaded
 * last, once the popup is on screen. getSubModuleDefinition links this tool to the
 * PRINT_INVENTORY_STORE_DETAILS_REPORT access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventory.store.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;

import java.awt.Component;

public class PrintInventoryStoreDetailsReport extends DtoSmartExternOpenTool<InventoryLight> {

	@Override
	public void execute(Component comp) {
		Node<InventoryLight> currentNode = transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(InventoryAccess.PRINT_INVENTORY_STORE_DETAILS_REPORT));

		PrintInventoryStoreDetailsComponent r = new PrintInventoryStoreDetailsComponent(currentNode);
		// The component is kept as insert before setView receives it together with the popup.
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
		// Report types are loaded only after the popup has been shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InventoryAccess.getSubModuleDefinition(InventoryAccess.PRINT_INVENTORY_STORE_DETAILS_REPORT);
	}

}
