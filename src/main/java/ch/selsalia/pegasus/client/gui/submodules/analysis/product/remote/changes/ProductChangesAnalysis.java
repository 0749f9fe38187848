/*
 * Opens the product changes analysis. execute titles the shared inner popup with the sub-module
 * name for ProductAccess.ANALYSIS_PRODUCT_CHANGES and creates a ProductChangesAnalysisComponent
 * for this tool. It stores that component in the inherited insert field, installs it as the view
 * and shows the popup centred at the preferred smart-screen size. getSubModuleDefinition returns
 * the rights definition for the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.changes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ProductChangesAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_CHANGES));
		ProductChangesAnalysisComponent r = new ProductChangesAnalysisComponent(this);
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_CHANGES);
	}

}
