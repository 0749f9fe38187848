/*
 * Opens the article-by-recipe analysis in a popup. execute titles the shared inner popup with the
 * submodule's name and creates the analysis component bound to this tool. It keeps that component
 * as the tool's insert, sets it as the view, and centres the popup at the preferred size over the
 * given component. getSubModuleDefinition returns the definition for the same submodule key,
 * looked up through the product catalog access definitions.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.articlebyrecipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class AnalysisArticlesReport extends AnalysisSmartExternalOpenTool<RecipeComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.ANALYSIS_ARTICLE_BY_RECIPE));
		AnalysisArticleByRecipeComponent widget = new AnalysisArticleByRecipeComponent(this);
		insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductCatalogAccess.getSubModuleDefinition(RecipeAccess.ANALYSIS_ARTICLE_BY_RECIPE);
	}
}
