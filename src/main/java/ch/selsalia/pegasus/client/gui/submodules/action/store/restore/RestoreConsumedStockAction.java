/*
 * Opens the store restore-stock action in a centered popup for the store node held by the transfer
 * object. The popup title comes from the submodule name, and the same submodule definition is
 * returned for rights checks.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.restore;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class RestoreConsumedStockAction extends DtoSmartExternOpenTool<StoreLight> {


	@Override
	public void execute(Component comp) {
		Node<StoreLight> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.ACTION_STORE_RESTORE_STOCK));
		// The component is built on the current store node, so it works on the store the tool was
		// opened for.
		RestoreConsumedStockActionComponent r = new RestoreConsumedStockActionComponent(currentNode);
		// The component is stored as the insert before setView, so the tool refers to the same
		// instance the popup shows.
		this.insert = r;
		this.setView(r, pop);
		// Width is fixed at 800 pixels, while the height uses the tool's preferred popup height.
		pop.showPopUpWithinScreenMiddle(800, this.preferredSmartScreenPopupSize.height, this, comp);
		// Report types are loaded only after the popup is shown, so the component is already in
		// view when loading starts.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return StoreAccess.getSubModuleDefinition(StoreAccess.ACTION_STORE_RESTORE_STOCK);
	}

}
