/*
 * Opens the recipe charge stock analysis as an inner popup over the given component and names its
 * rights submodule. execute creates an ActualStockAnalysisComponent bound to this tool, stores it
 * in the inherited insert field and passes it to setView. It then shows the popup centered at the
 * inherited preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.stock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class ActualStockAnalysis extends AnalysisSmartExternalOpenTool<RecipeComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup title is the submodule name for ANALYSIS_RECIPE_CHARGE_STOCK, the key also
		// passed in getSubModuleDefinition.
		pop.setAttributes(comp, true, true, (AppModulesUtils.getSubModuleName(RecipeAccess.ANALYSIS_RECIPE_CHARGE_STOCK)));
		ActualStockAnalysisComponent r = new ActualStockAnalysisComponent(this);
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(RecipeAccess.ANALYSIS_RECIPE_CHARGE_STOCK);
	}

}
