/*
 * Opens a popup for closing the purchase order of the selected table row. execute builds an
 * ActionClosePOOrderComponent from the row's node and row model and gives it the current user. It
 * then installs the component as this tool's insert and view, and shows the popup in the screen
 * middle at the preferred popup size. getSubModuleDefinition ties the tool to the close-purchase
 * access definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchase.close;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class ActionClosePOOrder extends RowSmartExternOpenTool<PurchaseOrderLight> {

	@Override
	public void execute(Component comp) {
		Node<PurchaseOrderLight> currentNode = this.rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup title is the submodule name for the close-purchase action, the same key that
		// getSubModuleDefinition uses.
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ACTION_CLOSE_PURCHASE));
		// The row model is passed on so the component can merge the updated order back into the
		// table.
		ActionClosePOOrderComponent component = new ActionClosePOOrderComponent(currentNode,
				this.rowTransferObject.getRowModel());
		component.setUser(ServiceManagerRegistry.getService(UserServiceManager.class)
				.getCurrentUser());
		this.insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ACTION_CLOSE_PURCHASE);
	}

}
