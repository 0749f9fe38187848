/*
 * Opens the export popup for grouped recipe stock checkouts under the CB access definitions.
 * execute builds a new RecipeGroupedCheckoutDetailsExportAnalysisComponent, stores it in the
 * inherited insert field, passes it with the popup to setView, and shows the popup centred at the
 * preferred size. getSubModuleDefinition resolves ANALYSIS_RECIPE_CHECKOUT_GROUP_DETAILS_EXPORT,
 * which also titles the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckOutCBAccess;

import java.awt.Component;

public class RecipeGroupedCheckoutCBDetailsExportAnalysis extends
        AnalysisSmartExternalOpenTool<RecipeStockCheckoutGroupLight> {

	@Override
	public void execute(Component comp) {
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The title constant matches the one in getSubModuleDefinition, so changing only one
		// leaves the popup named for a different submodule than it reports.
		pop.setAttributes(comp, true, true, AppModulesUtils
		        .getSubModuleName(RecipeGroupCheckOutCBAccess.ANALYSIS_RECIPE_CHECKOUT_GROUP_DETAILS_EXPORT));
		RecipeGroupedCheckoutDetailsExportAnalysisComponent r = new RecipeGroupedCheckoutDetailsExportAnalysisComponent(
		        this);
		// Assigned before setView and the display call, so insert refers to this call's component
		// by the time the popup is visible.
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
		        this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RecipeGroupCheckOutCBAccess
		        .getSubModuleDefinition(RecipeGroupCheckOutCBAccess.ANALYSIS_RECIPE_CHECKOUT_GROUP_DETAILS_EXPORT);
	}
}
