/*
 * Opens the cancel-invoice action for one Migros data row. execute takes the row's node and row
 * model, builds an ActionCancelInvoiceMigrosComponent from them, and shows it in an inner popup
 * centred on screen at the preferred popup size. ACTION_CANCEL_INVOICE names the popup and selects
 * the submodule definition returned by getSubModuleDefinition.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.migros.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MigrosAccess;

import java.awt.Component;

public class ActionCancelInvoiceMigros extends RowSmartExternOpenTool<MigrosDataComplete> {

    @Override
    public void execute(Component comp) {
	// The component writes the cancelled record back into this node, so the table row sees the
	// result through it.
	Node<MigrosDataComplete> currentNode = this.rowTransferObject.getNode();
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MigrosAccess.ACTION_CANCEL_INVOICE));
	ActionCancelInvoiceMigrosComponent r = new ActionCancelInvoiceMigrosComponent(currentNode,
	        this.rowTransferObject.getRowModel());
	this.insert = r;
	this.setView(r, pop);
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
	        this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return MigrosAccess.getSubModuleDefinition(MigrosAccess.ACTION_CANCEL_INVOICE);
    }
}
