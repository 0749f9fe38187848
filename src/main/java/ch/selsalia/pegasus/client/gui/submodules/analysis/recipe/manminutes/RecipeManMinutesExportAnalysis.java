/*
 * Opens the recipe man-minutes export analysis in a popup. execute takes the shared InnerPopUp2,
 * titles it with the sub-module's name and creates the export component bound to this tool. It
 * records that component as insert and view, then shows the popup centred at the inherited
 * preferred size. getSubModuleDefinition gives the rights definition for the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.manminutes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class RecipeManMinutesExportAnalysis extends AnalysisSmartExternalOpenTool<RecipeComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.ANALYSIS_RECIPE_MAN_MINUTES_EXPORT));
		RecipeManMinutesExportAnalysisComponent r = new RecipeManMinutesExportAnalysisComponent(this);
		// Kept in the inherited field so the tool can reach the component it opened.
		super.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RecipeAccess.getSubModuleDefinition(RecipeAccess.ANALYSIS_RECIPE_MAN_MINUTES_EXPORT);
	}

}
