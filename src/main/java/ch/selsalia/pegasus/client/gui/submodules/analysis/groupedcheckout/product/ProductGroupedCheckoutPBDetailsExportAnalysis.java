/*
 * Opens the export popup for grouped product stock checkouts under the PB access definitions. The
 * steps match the CB product tool, and it builds the same
 * ProductGroupedCheckoutDetailsExportAnalysisComponent, so both export the
 * ProductStockCheckoutDetails report. Only the access class and the
 * ANALYSIS_PRODUCT_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT constant differ. That constant supplies
 * both the popup title and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckOutPBAccess;

import java.awt.Component;

public class ProductGroupedCheckoutPBDetailsExportAnalysis extends
        AnalysisSmartExternalOpenTool<ProductStockCheckoutGroupLight> {

	@Override
	public void execute(Component comp) {
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
		        .getSubModuleName(ProductGroupCheckOutPBAccess.ANALYSIS_PRODUCT_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT));
		ProductGroupedCheckoutDetailsExportAnalysisComponent r = new ProductGroupedCheckoutDetailsExportAnalysisComponent(
		        this);
		// A new component is created on each call and stored in insert before setView and the
		// display call.
		this.insert = r;
		this.setView(r, pop);
		// The size comes from the inherited preferredSmartScreenPopupSize, and the popup receives
		// this tool along with the calling component.
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
		        this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Same constant as the title in execute, so change them together.
		return ProductGroupCheckOutPBAccess
		        .getSubModuleDefinition(ProductGroupCheckOutPBAccess.ANALYSIS_PRODUCT_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT);
	}

}
