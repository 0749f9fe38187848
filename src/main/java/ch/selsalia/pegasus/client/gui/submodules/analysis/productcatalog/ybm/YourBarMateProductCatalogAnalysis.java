/*
 * Launches the Your Bar Mate product catalog analysis. execute prepares the shared inner popup
 * under that submodule's name. It then installs a new YourBarMateProductCatalogAnalysisComponent,
 * bound to this tool, as both insert and view, and shows it centred at the preferred popup size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.ybm;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class YourBarMateProductCatalogAnalysis extends AnalysisSmartExternalOpenTool<ProductCatalogLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductCatalogAccess.ANALYSIS_CATALOG_YOUR_BAR_MATE));
		YourBarMateProductCatalogAnalysisComponent r = new YourBarMateProductCatalogAnalysisComponent(this);
		// The component is stored as insert before setView and before the popup is shown.
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same submodule key as the popup title.
		return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.ANALYSIS_CATALOG_YOUR_BAR_MATE);
	}

}
