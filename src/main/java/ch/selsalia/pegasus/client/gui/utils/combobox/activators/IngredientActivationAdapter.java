/*
 * Grades recipe ingredients, which are either basic articles or recipes. Articles are delegated to
 * the shared BasicArticleActivationAdapter from the registry. Recipe variants, and whole recipes
 * through their current variant, go through a shorter deleted, halal and draft check.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.activators;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

public class IngredientActivationAdapter implements ActivationAdapter {

	@Override
	public ActivationType isElementActive(Object data) {
		Object aData = data;
		if (aData instanceof Node) {
			aData = ((Node) data).getValue();
		}
		if (aData instanceof BasicArticleLight) {
			// Reusing the article adapter keeps article ingredients graded exactly as in article
			// combo boxes.
			ActivationAdapter a = ActivationAdapterRegistry.getAdapter(BasicArticleActivationAdapter.class);
			return a.isElementActive(aData);
		} else if (aData instanceof RecipeVariantLight) {
			RecipeVariantLight rv = (RecipeVariantLight) aData;
			return getRecipeActivationState(rv);
		} else if (aData instanceof RecipeComplete) {
			RecipeComplete r = (RecipeComplete) aData;
			return getRecipeActivationState(r.getCurrentVariant());
		}
		return ActivationType.OK;
	}

	private ActivationType getRecipeActivationState(RecipeVariantLight rv) {
		// When the variant carries its recipe, the recipe's deleted flag decides; otherwise the
		// variant's own flag is used.
		if (Boolean.TRUE.equals((rv.getRecipe() != null ? rv.getRecipe().getIsDeleted() : rv.getDeleted()))) {
			return ActivationType.FATAL;
		}
		SystemSettingsComplete settings = NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();
		// Unlike the article adapter, the halal check comes before the state check here, so a
		// non-halal draft reports HALAL_WARNING when highlighting is on.
		if (Boolean.TRUE.equals(settings.getShowRecipeHighlightedWhenNotHalal())
				&& !Boolean.TRUE.equals((rv.getHalal()))) {
			return ActivationType.HALAL_WARNING;
		}
		// Only DRAFT gives a warning; every other modification state counts as OK.
		if (rv.getState() == ModificationStateE.DRAFT) {
			return ActivationType.STATE_WARNING;
		}
		return ActivationType.OK;
	}

}
