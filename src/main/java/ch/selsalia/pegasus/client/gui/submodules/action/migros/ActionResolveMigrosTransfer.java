/*
 * Opens the resolve action for one Migros data row as an inner popup. execute takes the row's node
 * and row model, wraps them in an ActionResolveMigrosTransferComponent, and shows it centred on
 * screen at the tool's preferred popup size. The ACTION_RESOLVE key both names the popup and
 * selects the submodule definition this tool reports.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.migros;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MigrosAccess;

import java.awt.Component;

public class ActionResolveMigrosTransfer extends RowSmartExternOpenTool<MigrosDataComplete> {

    @Override
    public void execute(Component comp) {
	// The node is passed on as-is. The component later replaces its value with the resolved
	// record, so the table row sees the update through this same node.
	Node<MigrosDataComplete> currentNode = this.rowTransferObject.getNode();
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MigrosAccess.ACTION_RESOLVE));
	ActionResolveMigrosTransferComponent r = new ActionResolveMigrosTransferComponent(currentNode,
	        this.rowTransferObject.getRowModel());
	this.insert = r;
	this.setView(r, pop);
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
	        this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return MigrosAccess.getSubModuleDefinition(MigrosAccess.ACTION_RESOLVE);
    }
}
