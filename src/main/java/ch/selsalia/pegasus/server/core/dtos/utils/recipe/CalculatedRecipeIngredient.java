/*
 * Entry for a compound ingredient; it holds the sub-recipe, calculated recursively for this
 * ingredient's scaled quantity.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.recipe;

public class CalculatedRecipeIngredient extends CalculatedIngredient {

	private CalculatedRecipe recipe;

	public CalculatedRecipe getRecipe() {
		return recipe;
	}

	public void setRecipe(final CalculatedRecipe recipe) {
		this.recipe = recipe;
	}
}
