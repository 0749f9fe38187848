/*
 * Opens the export popup for grouped recipe stock checkouts under the PB access definitions. It
 * repeats the CB recipe tool's steps and builds the same
 * RecipeGroupedCheckoutDetailsExportAnalysisComponent, so both export the
 * RecipeStockCheckoutDetails report. What differs is the access class and the
 * ANALYSIS_RECIPE_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT constant, which provides both the popup
 * title and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckOutPBAccess;

import java.awt.Component;

public class RecipeGroupedCheckoutPBDetailsExportAnalysis extends
        AnalysisSmartExternalOpenTool<RecipeStockCheckoutGroupLight> {

	@Override
	public void execute(Component comp) {
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
		        .getSubModuleName(RecipeGroupCheckOutPBAccess.ANALYSIS_RECIPE_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT));
		RecipeGroupedCheckoutDetailsExportAnalysisComponent r = new RecipeGroupedCheckoutDetailsExportAnalysisComponent(
		        this);
		// A fresh component goes into insert before setView and the display call, so the field
		// already holds it once the popup opens.
		this.insert = r;
		this.setView(r, pop);
		// Width and height come from the inherited preferredSmartScreenPopupSize, and the popup
		// receives both this tool and the calling component.
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
		        this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Must name the same constant as the title in execute, so keep them aligned.
		return RecipeGroupCheckOutPBAccess
		        .getSubModuleDefinition(RecipeGroupCheckOutPBAccess.ANALYSIS_RECIPE_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT);
	}

}
