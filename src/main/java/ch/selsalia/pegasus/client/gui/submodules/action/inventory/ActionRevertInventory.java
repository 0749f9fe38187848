/*
 * Row action that opens a centred inner pop-up for reverting the selected inventory. execute takes
 * the row's node and row model from rowTransferObject and titles the shared InnerPopUp2 with the
 * sub-module name for ACTION_REVERT_INVENTORY. It then builds an ActionRevertInventoryComponent,
 * stores it in insert, passes it to setView and shows the pop-up at preferredSmartScreenPopupSize.
 * getSubModuleDefinition uses the same key for the rights check.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.inventory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;

import java.awt.Component;

public class ActionRevertInventory extends RowSmartExternOpenTool<InventoryLight> {

	@Override
	public void execute(Component comp) {
		Node<InventoryLight> currentNode = rowTransferObject.getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InventoryAccess.ACTION_REVERT_INVENTORY));
		ActionRevertInventoryComponent r = new ActionRevertInventoryComponent(currentNode,
				rowTransferObject.getRowModel());
		insert = r;
		super.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InventoryAccess.getSubModuleDefinition(InventoryAccess.ACTION_REVERT_INVENTORY);
	}

}
