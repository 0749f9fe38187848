/*
 * Opens the product sales forecast analysis in a popup titled with the submodule name. It builds
 * the forecast component, records it as the current insert, and shows the popup centred on screen
 * at the preferred smart-screen size. Only after that does it ask the component to load its report
 * types.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.salesforecast;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ProductSalesForecastAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_SALES_FORECAST));
		final ProductSalesForecastAnalysisComponent component = new ProductSalesForecastAnalysisComponent(this);
		this.insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
		component.loadReportTypes();
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// The same access constant used for the popup title also selects the submodule definition,
		// so both come from one entry.
		return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_SALES_FORECAST);
	}
}
