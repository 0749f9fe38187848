/*
 * Opens the requisition receive worksheet print dialog for the purchase order on the current row.
 * The row's node is passed to a new PrintRqReceiveWorksheetComponent, which is kept as the tool's
 * insert and shown in a centred inner popup. Available report types are loaded afterwards.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.purchase.rqreceice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PrintRqReceiveWorksheetReport extends RowSmartExternOpenTool<PurchaseOrderLight> {

	@Override
	public void execute(Component comp) {
		// The order comes from the fake row of the row transfer object, not from a fresh load.
		Node<PurchaseOrderLight> currentNode = rowTransferObject.getFakeRow().getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.PRINT_PO_REQUISITION_RECEIVE_SHEET));

		PrintRqReceiveWorksheetComponent r = new PrintRqReceiveWorksheetComponent(currentNode);
		this.insert = r;
		setView(r, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp,
				PopupType.NORMAL);
		// Report types are requested only after the popup is shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.PRINT_PO_REQUISITION_RECEIVE_SHEET);
	}

}
