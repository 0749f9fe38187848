/*
 * Opens the allergen info sheet popup for the product catalog node carried by the transfer object.
 * It labels the shared inner popup with the catalog allergen submodule name, inserts a
 * PrintProductCatalogAISComponent, and shows it centred at the preferred smart-screen size as a
 * normal popup. getSubModuleDefinition links the tool to the same catalog access right.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.ais;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class PrintProductCatalogAISReport extends DtoSmartExternOpenTool<ProductCatalogLight> {

	@Override
	public void execute(final Component comp) {
		final Node<ProductCatalogLight> currentNode = transferObject.getNode();
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_ALLERGEN_INFO_SHEET));
		final PrintProductCatalogAISComponent r = new PrintProductCatalogAISComponent(currentNode);
		setView(r, pop);
		insert = r;
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
		// Report types are loaded only after the component has been placed in the popup and shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductCatalogAccess
				.getSubModuleDefinition(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_ALLERGEN_INFO_SHEET);
	}

}
