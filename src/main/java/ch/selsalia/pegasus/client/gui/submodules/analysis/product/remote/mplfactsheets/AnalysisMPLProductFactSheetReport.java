/*
 * Opens the MPL product fact sheet analysis in a popup and reports its sub-module definition.
 * execute titles the shared inner popup with the sub-module name, builds the fact sheet component
 * around this tool, stores it in insert, sets it as the view and shows the popup. Both methods key
 * on ProductAccess.ANALYSIS_PRODUCT_FACT_SHEETS_MPL.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.mplfactsheets;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisMPLProductFactSheetReport extends AnalysisSmartExternalOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_FACT_SHEETS_MPL));
		AnalysisMPLProductFactSheetComponent r = new AnalysisMPLProductFactSheetComponent(this);
		// Kept in insert before the view is set and the popup is shown.
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_FACT_SHEETS_MPL);
	}

}
