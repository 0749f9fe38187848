/*
 * Row action that opens a popup for the order import on the selected table row and lets an
 * embedded ActionSendQrCodeJimdoOrderComponent do the work. The popup title and the access
 * definition both come from ACTION_SEND_QR_CODE, so they stay in step.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.jimdo.qrcode;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JimdoOrderImportAccess;

import java.awt.Component;

public class ActionSendQrCodeJimdoOrder extends RowSmartExternOpenTool<JimdoOrderImportLight> {

	/**
	 * Builds the insert from the row's node and row model, stores it in insert, attaches it to the
	 * configured popup and only then shows the popup in the screen middle at the preferred size.
	 */
	@Override
	public void execute(Component comp) {
		Node<JimdoOrderImportLight> currentNode = this.rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(JimdoOrderImportAccess.ACTION_SEND_QR_CODE));

		ActionSendQrCodeJimdoOrderComponent r = new ActionSendQrCodeJimdoOrderComponent(currentNode, this.rowTransferObject.getRowModel());
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	}

	/**
	 * Access rights for this action are looked up under the same key as the popup title.
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return JimdoOrderImportAccess.getSubModuleDefinition(JimdoOrderImportAccess.ACTION_SEND_QR_CODE);
	}

}
