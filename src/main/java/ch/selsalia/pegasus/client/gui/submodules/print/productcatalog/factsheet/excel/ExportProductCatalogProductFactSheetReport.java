/*
 * Opens the tool that exports a product catalog's product fact sheet. It passes the transfer
 * object's catalog node to an ExportProductCatalogProductFactSheetComponent, shows it in a normal
 * popup centred on the screen and titled with the submodule name, and then loads the component's
 * report types. The same access constant supplies both that title and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.factsheet.excel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class ExportProductCatalogProductFactSheetReport extends DtoSmartExternOpenTool<ProductCatalogLight> {

	@Override
	public void execute(Component comp) {
		Node<ProductCatalogLight> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ProductCatalogAccess.EXPORT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET));

		// The component gets the whole node rather than only the DTO.
		ExportProductCatalogProductFactSheetComponent r = new ExportProductCatalogProductFactSheetComponent(
				currentNode);
		this.setView(r, pop);
		this.insert = r;
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded last, after the view and insert are set and the popup is on
		// screen.
		r.loadReportTypes();

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductCatalogAccess
				.getSubModuleDefinition(ProductCatalogAccess.EXPORT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET);
	}

}
