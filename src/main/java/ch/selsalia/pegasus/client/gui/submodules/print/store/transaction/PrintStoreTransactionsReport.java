/*
 * Opens the store-transaction print popup for the store node carried by the transfer object. It
 * sets up the popup with this submodule's name, installs a PrintStoreTransactionsComponent as its
 * view and shows it centred at the tool's preferred size. Report types are loaded only after the
 * popup is showing. The access definition for the same submodule is returned by
 * getSubModuleDefinition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.transaction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class PrintStoreTransactionsReport extends DtoSmartExternOpenTool<StoreLight> {

	@Override
	public void execute(final Component comp) {
		final Node<StoreLight> currentNode = this.transferObject.getNode();

		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.PRINT_STORE_TRANSACTIONS));
		final PrintStoreTransactionsComponent r = new PrintStoreTransactionsComponent(currentNode);
		this.setView(r, pop);
		// Keeps the component in insert so the tool still holds the view after this method
		// returns.
		this.insert = r;
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return StoreAccess.getSubModuleDefinition(StoreAccess.PRINT_STORE_TRANSACTIONS);
	}
}
