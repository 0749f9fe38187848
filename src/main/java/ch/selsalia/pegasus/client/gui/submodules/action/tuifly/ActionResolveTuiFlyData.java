/*
 * Row action that opens the resolve popup for the TuiFly data import in the selected table row. It
 * builds an ActionResolveTuiFlyDataComponent from the row's node and row model, titles the popup
 * with the action's display name and centres it on screen. Its sub-module definition comes from
 * the same TuiFlyAccess action.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.tuifly;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TuiFlyAccess;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;

import java.awt.Component;

public class ActionResolveTuiFlyData extends RowSmartExternOpenTool<TuiFlyDataImportLight> {

	@Override
	public void execute(Component comp) {
		Node<TuiFlyDataImportLight> currentNode = this.rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, TuiFlyAccess.ACTION_TUI_FLY_RESOLVE_DATA.getDisplayName());
		// The row model is passed along so the component can revalidate the table view when it is
		// killed.
		ActionResolveTuiFlyDataComponent r = new ActionResolveTuiFlyDataComponent(currentNode, rowTransferObject.getRowModel());
		// Unlike the move-pre-orders action, the component is also kept in the inherited insert
		// field.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return TuiFlyAccess.getSubModuleDefinition(TuiFlyAccess.ACTION_TUI_FLY_RESOLVE_DATA);
	}

}
