/*
 * Opens the product store sheet print popup: takes the product node from the transfer object and
 * shows a PrintProductStoreSheetComponent in an inner popup titled with the
 * PRINT_PRODUCT_STORE_SHEET submodule name, whose definition also governs access.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.storesheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class PrintProductStoreSheetReport extends DtoSmartExternOpenTool<ProductComplete> {

	@Override
	public void execute(final Component comp) {
		Node<ProductComplete> currentNode = transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.PRINT_PRODUCT_STORE_SHEET));
		PrintProductStoreSheetComponent r = new PrintProductStoreSheetComponent(currentNode);
		setView(r, pop);
		// insert keeps a reference to the shown component.
		insert = r;

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);

		// Report types are loaded only after the popup is on screen.
		r.loadReportTypes();
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.PRINT_PRODUCT_STORE_SHEET);
	}

}
