/*
 * Orders recipe variants by the number of their recipe, so variants of one recipe count as equal.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;

import java.util.Comparator;

public class RecipeNumberComparator implements Comparator<RecipeVariantLight> {

	@Override
	public int compare(RecipeVariantLight a1, RecipeVariantLight a2) {
		return a1.getRecipe().getNumber().compareTo(a2.getRecipe().getNumber());

	}
}
