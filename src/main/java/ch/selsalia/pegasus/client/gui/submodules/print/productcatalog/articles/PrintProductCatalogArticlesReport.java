/*
 * Opens the article report popup for the catalog in the selected row. execute takes the row's node
 * and row model, titles an InnerPopUp2 with the sub module's name, and shows the component
 * centered. It then loads the report types only after the popup is visible.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.articles;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class PrintProductCatalogArticlesReport extends RowSmartExternOpenTool<ProductCatalogLight> {

	
	@Override
	public void execute(Component comp) {
		Node<ProductCatalogLight> currentNode = rowTransferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_ARTICLES));
		PrintProductCatalogArticlesComponent component = new PrintProductCatalogArticlesComponent(currentNode, rowTransferObject.getRowModel());
		setView(component, pop);
		// The tool keeps a reference to the component it shows.
		insert = component;
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		component.loadReportTypes();
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Ties this tool to the print product catalog articles sub module definition.
		return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_ARTICLES);
	}

}
