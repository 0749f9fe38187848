/*
 * Opens the reorder-level calculation action in a popup for the table row this tool was invoked
 * on. execute reads the row's node and row model, builds the action component, stores it as the
 * tool's insert, binds it to the shared popup through setView, and shows the popup centred on
 * screen at the tool's preferred size. The same ACTION_CALCULATE_REORDER_LEVEL key names the popup
 * title and supplies the submodule definition, so the title and the access entry always match.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.reorderlevel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReorderLevelAccess;

import java.awt.Component;

public class ActionCalculateReorderLevel extends RowSmartExternOpenTool<ReorderLevelLight> {

	@Override
	public void execute(Component comp) {
		Node<ReorderLevelLight> currentNode = this.rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ReorderLevelAccess.ACTION_CALCULATE_REORDER_LEVEL));
		ActionCalculateReorderLevelComponent r = new ActionCalculateReorderLevelComponent(currentNode, this.rowTransferObject.getRowModel());
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height,
				this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {

		return ReorderLevelAccess.getSubModuleDefinition(ReorderLevelAccess.ACTION_CALCULATE_REORDER_LEVEL);
	}

}
