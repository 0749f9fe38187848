/*
 * Opens the requisition order print popup for the order in the current row. The popup is titled
 * with the PRINT_REQUISITION submodule name, which is also the submodule this tool checks access
 * against. It is shown centred at the tool's preferred size, and report types are loaded only
 * after showing.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.requisition.order;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;

import java.awt.Component;

public class PrintOrderSheetReport extends RowSmartExternOpenTool<RequisitionOrderLight> {

	@Override
	public void execute(final Component comp) {
		final Node<RequisitionOrderLight> currentNode = this.rowTransferObject.getFakeRow().getNode();
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RequisitionOrderAccess.PRINT_REQUISITION));
		final PrintOrderSheetComponent r = new PrintOrderSheetComponent(currentNode);
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
										this.preferredSmartScreenPopupSize.height,
										this, comp, PopupType.NORMAL);
		// The component's order data loads through its own before-showing callback; here only the
		// list of report types is requested.
		r.loadReportTypes();
	}

	/**
	 * Access is checked against the PRINT_REQUISITION submodule, the same one whose name the
	 * popup title uses.
	 */
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RequisitionOrderAccess.getSubModuleDefinition(RequisitionOrderAccess.PRINT_REQUISITION);
	}
}
