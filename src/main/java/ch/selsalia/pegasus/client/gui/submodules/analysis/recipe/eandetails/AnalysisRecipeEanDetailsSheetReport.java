/*
 * Opens the recipe EAN details sheet analysis. execute titles a popup with the
 * ANALYSIS_RECIPE_EAN_DETAILS_SHEET submodule name, creates the matching details component bound
 * to this tool, records it in insert, and installs it as the view. It then centres the popup at
 * the preferred smart-screen size over comp. getSubModuleDefinition resolves that same
 * RecipeAccess constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.eandetails;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class AnalysisRecipeEanDetailsSheetReport extends AnalysisSmartExternalOpenTool<RecipeComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.ANALYSIS_RECIPE_EAN_DETAILS_SHEET));
		AnalysisRecipeEanDetailsSheetComponent r = new AnalysisRecipeEanDetailsSheetComponent(this);
		// The component is stored before setView and before display, as the other analysis tools
		// do.
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RecipeAccess.getSubModuleDefinition(RecipeAccess.ANALYSIS_RECIPE_EAN_DETAILS_SHEET);
	}

}
