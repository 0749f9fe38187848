/*
 * Opens the print-product-catalog tool: it takes the catalog DTO from the transfer object and
 * shows a PrintProductCatalogComponent for it in a popup centred on the screen. The popup's title
 * is the submodule name, and getSubModuleDefinition uses the same access constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.catalog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class PrintProductCatalogReport extends DtoSmartExternOpenTool<ProductCatalogLight> {

	@Override
	public void execute(Component comp) {
		ProductCatalogLight currentDTO = this.transferObject.getDto();

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ProductCatalogAccess.PRINT_PRODUCT_CATALOG));

		// The component is given the catalog value itself rather than its node.
		PrintProductCatalogComponent r = new PrintProductCatalogComponent(currentDTO);
		this.setView(r, pop);
		this.insert = r;
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are requested last, after the view is set and the popup is shown, so the
		// component is already in its popup when it loads them.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.PRINT_PRODUCT_CATALOG);
	}

}
