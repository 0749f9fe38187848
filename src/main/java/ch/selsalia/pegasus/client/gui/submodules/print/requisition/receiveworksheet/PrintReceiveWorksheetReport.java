/*
 * Opens the receive worksheet print popup for the requisition order in the row the tool was
 * started on. The popup title depends on a company check against the system settings:
 * Words.ReceiveRequisitionWorksheet when CompanyUtil.isFCP is true, otherwise the display name of
 * the receive-sheet access entry. The component is created, stored as insert, set as the view and
 * shown centred before its report types are loaded.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.requisition.receiveworksheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;

public class PrintReceiveWorksheetReport extends RowSmartExternOpenTool<RequisitionOrderLight> {

	@Override
	public void execute(Component comp) {
		Node<RequisitionOrderLight> currentNode = rowTransferObject.getFakeRow().getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

		String name = Words.ReceiveRequisitionWorksheet;
		// The settings value is read from the node toolkit affix for SystemSettingsComplete.
		if (!CompanyUtil.isFCP(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue())) {
			name = RequisitionOrderAccess.PRINT_REQUISITION_RECEIVE_SHEET.getDisplayName();
		}

		pop.setAttributes(comp, true, true, name);
		PrintReceiveWorksheetComponent r = new PrintReceiveWorksheetComponent(currentNode);
		this.insert = r;
		setView(r, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);

		// Report types are loaded only after the popup is shown and the view is set.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RequisitionOrderAccess.getSubModuleDefinition(RequisitionOrderAccess.PRINT_REQUISITION_RECEIVE_SHEET);
	}

}
