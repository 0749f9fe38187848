/*
 * Opens a popup from a user table row for copying the row's user under a new name and password.
 * The row's node and row model go into an ActionCopyUserComponent, which is shown as the popup's
 * insert. The popup is centred on screen at two thirds of the preferred popup width and 200 pixels
 * high. The sub-module definition is looked up under the ACTION_COPY_USER key.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.user.copy;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceCalculationAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.UserManagementAccess;

import java.awt.Component;

public class ActionCopyUser extends RowSmartExternOpenTool<UserLight> {
	
	@Override
	public void execute(Component comp) {
		Node<UserLight> currentNode = rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(UserManagementAccess.ACTION_COPY_USER));
		ActionCopyUserComponent r = new ActionCopyUserComponent(currentNode, rowTransferObject.getRowModel());
		// The component is stored in insert and attached with setView before the popup is shown.
		insert = r;
		setView(r, pop);
		// Integer division comes first: a width of 900 gives 600, and 1000 gives 333 * 2 = 666.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width / 3 * 2, 200, this, comp);
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same ACTION_COPY_USER key as the popup title in execute.
		return ArticlePriceCalculationAccess.getSubModuleDefinition(UserManagementAccess.ACTION_COPY_USER);
	}
	
}
