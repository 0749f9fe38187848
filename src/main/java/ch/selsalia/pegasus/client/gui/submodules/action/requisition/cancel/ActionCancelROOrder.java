/*
 * Opens the cancel-requisition action in a popup for the selected table row. execute builds the
 * cancel component from the row's node and row model and hands it the current user. It then stores
 * the component as the tool's insert, binds it to the popup, and shows the popup centred at the
 * preferred size as a NORMAL popup. The ACTION_CANCEL_REQUISITION key sets both the popup title
 * and the returned submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.requisition.cancel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;

import java.awt.Component;

public class ActionCancelROOrder extends RowSmartExternOpenTool<RequisitionOrderLight> {

	@Override
	public void execute(Component comp) {
		Node<RequisitionOrderLight> currentNode = this.rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RequisitionOrderAccess.ACTION_CANCEL_REQUISITION));
		ActionCancelROOrderComponent r = new ActionCancelROOrderComponent(currentNode, this.rowTransferObject.getRowModel());
		// The user is looked up once, when the popup opens, and is not looked up again later.
		r.setUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height,
				this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {

		return RequisitionOrderAccess.getSubModuleDefinition(RequisitionOrderAccess.ACTION_CANCEL_REQUISITION);
	}

}
