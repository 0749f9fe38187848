/*
 * Opens the product catalog export analysis in a popup anchored to the given component, and names
 * its governing submodule definition. execute fetches the popup, titles it with the submodule's
 * name, creates the option component, stores it, attaches the view and then shows the popup
 * centred at the preferred size. The same ANALYSIS_PRODUCT_CATALOG_EXPORT key picks both the popup
 * title and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.productcatalog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class ProductCatalogExportAnalysis extends AnalysisSmartExternalOpenTool<ProductCatalogLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_EXPORT));
		ProductCatalogExportAnalysisComponent r = new ProductCatalogExportAnalysisComponent(this);
		// The component goes into the inherited insert field before the view is attached and the
		// popup is shown.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_EXPORT);
	}

}
