/*
 * Opens the recipe EAN sheet analysis in a popup. execute titles the popup with the
 * ANALYSIS_RECIPE_EAN_SHEET submodule name, creates an AnalysisRecipeEanSheetComponent tied to
 * this tool, and keeps it in insert. It then installs the component as the view and centres the
 * popup at the preferred smart-screen size over comp.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.ean;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class AnalysisRecipeEanSheetReport extends AnalysisSmartExternalOpenTool<RecipeComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.ANALYSIS_RECIPE_EAN_SHEET));
		AnalysisRecipeEanSheetComponent r = new AnalysisRecipeEanSheetComponent(this);
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Looks the definition up through ProductAccess, keyed by the same RecipeAccess constant
		// that names the popup.
		return ProductAccess.getSubModuleDefinition(RecipeAccess.ANALYSIS_RECIPE_EAN_SHEET);
	}

}
