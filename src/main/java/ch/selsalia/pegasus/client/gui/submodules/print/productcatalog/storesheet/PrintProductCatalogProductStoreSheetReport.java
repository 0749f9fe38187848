/*
 * Opens the store-sheet print popup for the product catalog carried by the transfer object.
 * execute sets up an inner popup titled with the submodule's name and installs a new
 * PrintProductCatalogProductStoreSheetComponent as its view. It shows the popup centred on screen
 * and then has the component load its report types. getSubModuleDefinition ties the tool to the
 * same access entry used for the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.storesheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class PrintProductCatalogProductStoreSheetReport extends
		DtoSmartExternOpenTool<ProductCatalogLight> {

	@Override
	public void execute(Component comp) {
	
		Node<ProductCatalogLight> currentNode = transferObject.getNode();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(ProductCatalogAccess.PRINT_PRODUCT_STORE_SHEET_CATALOG));

		PrintProductCatalogProductStoreSheetComponent r = new PrintProductCatalogProductStoreSheetComponent(
				currentNode);
		setView(r, pop);
		
		// Keeps the component in insert, the field inherited from the base tool.
		this.insert = r;
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
				preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
		// Report types are requested only after the popup has been shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductCatalogAccess
				.getSubModuleDefinition(ProductCatalogAccess.PRINT_PRODUCT_STORE_SHEET_CATALOG);
	}

}
