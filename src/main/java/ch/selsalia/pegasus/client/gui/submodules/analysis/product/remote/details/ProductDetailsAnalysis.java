/*
 * Opens the product details export analysis. execute titles the shared inner popup with the
 * sub-module name for ProductAccess.ANALYSIS_DETAILS_PRODUCT_EXPORT and creates a
 * ProductDetailsAnalysisComponent for this tool. It records that component as the inherited
 * insert, installs it as the view and shows the popup centred at the preferred smart-screen size.
 * getSubModuleDefinition returns the rights definition for that same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ProductDetailsAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_DETAILS_PRODUCT_EXPORT));

		ProductDetailsAnalysisComponent r = new ProductDetailsAnalysisComponent(this);
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_DETAILS_PRODUCT_EXPORT);
	}

}
