/*
 * Opens a popup in which the user closes the requisition order of the selected table row. execute
 * takes the row's node and row model, builds an ActionCloseROOrderComponent for them and gives it
 * the current user. It then keeps that component as the insert, sets it as the popup's view and
 * shows the popup centred at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.requisition.close;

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

public class ActionCloseROOrder extends RowSmartExternOpenTool<RequisitionOrderLight> {

	@Override
	public void execute(Component comp) {
		Node<RequisitionOrderLight> currentNode = this.rowTransferObject.getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup title is the sub-module name of the same ACTION_CLOSE_REQUISITION key that
		// getSubModuleDefinition uses.
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RequisitionOrderAccess.ACTION_CLOSE_REQUISITION));
		ActionCloseROOrderComponent r = new ActionCloseROOrderComponent(currentNode, this.rowTransferObject.getRowModel());

		r.setUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		this.insert = r;
		setView(r, pop);

		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RequisitionOrderAccess
				.getSubModuleDefinition(RequisitionOrderAccess.ACTION_CLOSE_REQUISITION);
	}

}
