/*
 * Opens the stock print popup for the selected product row. It creates an InnerPopUp2 named after
 * the PRINT_PRODUCT_CHARGE_STOCK submodule and builds a PrintProductStockComponent from the row's
 * node and row model. It keeps that component as the insert, attaches it with setView, and shows
 * the popup centred at the preferred smart-screen size. getSubModuleDefinition links the tool to
 * the same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.stock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class PrintProductStockReport extends RowSmartExternOpenTool<ProductComplete> {

	@Override
	public void execute(final Component comp) {

		Node currentNode = this.rowTransferObject.getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.PRINT_PRODUCT_CHARGE_STOCK));
		PrintProductStockComponent r = new PrintProductStockComponent(currentNode, this.rowTransferObject.getRowModel());
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.PRINT_PRODUCT_CHARGE_STOCK);
	}

}
