/*
 * Opens the recipe-content analysis in a popup. execute takes a popup from
 * InnerPopUp2.getInnerPopUp and titles it with the submodule name for ANALYSIS_RECIPE_CONTENT. It
 * then creates an AnalysisRecipeInRecipeComponent bound to this tool, stores it in the inherited
 * insert field, and shows it centred at the preferred smart-screen size. getSubModuleDefinition
 * resolves the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.content;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class AnalysisRecipeInRecipeReport extends
		AnalysisSmartExternalOpenTool<RecipeComplete> {

	@Override
	public void execute(Component comp) {

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.ANALYSIS_RECIPE_CONTENT));
		AnalysisRecipeInRecipeComponent widget = new AnalysisRecipeInRecipeComponent(this);
		// Stored in insert before the view is set and shown, so the tool holds the component it
		// displays.
		insert = widget;
		setView(widget, pop);

		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
				preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RecipeAccess.getSubModuleDefinition(RecipeAccess.ANALYSIS_RECIPE_CONTENT);
	}

}
