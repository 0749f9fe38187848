/*
 * Holds the result of calculating one recipe for a requested quantity. It keeps the recipe, that
 * quantity, one calculated entry per ingredient, and a total price. Compound ingredients hold
 * their own CalculatedRecipe, so the result forms a tree that nests as deep as the recipes do.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IRecipe;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

import java.util.List;

public class CalculatedRecipe {

	private IRecipe recipeVariant;

	/**
	 * Stores the requested target quantity as passed in; it is not normalized, unlike the
	 * ingredient quantities.
	 */
	private QuantityComplete quantity;
	/**
	 * Sum of the ingredient prices in the target currency; for example, entries of 1.20 and 3.50
	 * give 4.70.
	 */
	private PriceComplete price;

	/**
	 * Entries follow the order of the recipe's ingredient list.
	 */
	private List<CalculatedIngredient> ingredients;

	public CalculatedRecipe() {

	}

	public QuantityComplete getQuantity() {
		return quantity;
	}

	public void setQuantity(final QuantityComplete quantity) {
		this.quantity = quantity;
	}

	public PriceComplete getPrice() {
		return price;
	}

	public void setPrice(final PriceComplete price) {
		this.price = price;
	}

	public List<CalculatedIngredient> getIngredients() {
		return ingredients;
	}

	public void setIngredients(final List<CalculatedIngredient> ingredients) {
		this.ingredients = ingredients;
	}

	public IRecipe getRecipeVariant() {
		return recipeVariant;
	}

	public void setRecipeVariant(final IRecipe recipeVariant) {
		this.recipeVariant = recipeVariant;
	}

}
