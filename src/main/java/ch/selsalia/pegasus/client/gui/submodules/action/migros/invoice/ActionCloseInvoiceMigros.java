/*
 * Opens the close-invoice action for one Migros data row. execute takes the row's node and row
 * model, passes them to a new ActionCloseInvoiceMigrosComponent, stores it as the insert, and
 * shows it in an inner popup centred on screen at the preferred popup size. ACTION_CLOSE_INVOICE
 * names the popup and selects the submodule definition this tool reports.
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

public class ActionCloseInvoiceMigros extends RowSmartExternOpenTool<MigrosDataComplete> {

    @Override
    public void execute(Component comp) {
	Node<MigrosDataComplete> currentNode = this.rowTransferObject.getNode();
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MigrosAccess.ACTION_CLOSE_INVOICE));
	ActionCloseInvoiceMigrosComponent r = new ActionCloseInvoiceMigrosComponent(currentNode, this.rowTransferObject.getRowModel());
	this.insert = r;
	this.setView(r, pop);
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	// This is the same key used for the popup name above, so the title and the reported definition
	// refer to one action.
	return MigrosAccess.getSubModuleDefinition(MigrosAccess.ACTION_CLOSE_INVOICE);
    }
}
