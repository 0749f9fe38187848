/*
 * Opens the recipe yield validation analysis in a popup. execute titles the shared inner popup
 * with the submodule name, creates the analysis component bound to this tool, keeps it as the
 * tool's insert, sets it as the view, and centres the popup at the preferred size over the given
 * component. getSubModuleDefinition returns the definition for the same submodule key from the
 * recipe access definitions.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.checkyield;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class AnalysisCheckYieldReport extends AnalysisSmartExternalOpenTool<RecipeComplete>{

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp(); 
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.ANALYSIS_RECIPE_CHECK_YIELD));
		AnalysisCheckYieldComponent widget = new AnalysisCheckYieldComponent(this);
		insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RecipeAccess.getSubModuleDefinition(RecipeAccess.ANALYSIS_RECIPE_CHECK_YIELD);
	}

}
