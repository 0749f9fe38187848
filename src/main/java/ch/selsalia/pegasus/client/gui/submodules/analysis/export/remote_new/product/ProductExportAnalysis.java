/*
 * Opens the product export analysis in a popup anchored to the given component, and names the
 * submodule definition that governs it. execute fetches the popup, titles it, creates the option
 * component, stores it, attaches the view and then shows the popup. The same
 * ANALYSIS_PRODUCT_EXPORT key picks both the popup title and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ProductExportAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_EXPORT));
		ProductExportAnalysisComponent r = new ProductExportAnalysisComponent(this);
		// The component goes into the inherited insert field before the view is attached and the
		// popup is shown.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_EXPORT);
	}

}
