/*
 * Abstract base for one line of a calculated recipe. Each line holds the source ingredient, its
 * quantity scaled to the requested recipe amount, and its price in the target currency.
 * RecipeCalculationToolkit chooses the subclass by ingredient type and then sets all three values.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IIngredient;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public abstract class CalculatedIngredient {

	private IIngredient ingredient;

	/**
	 * Holds the scaled quantity after normalization; the price is computed from this same
	 * quantity.
	 */
	private QuantityComplete quantity;
	/**
	 * Holds the price already in the calculation's target currency, or 0 when no currency was
	 * given.
	 */
	private PriceComplete price;

	public CalculatedIngredient() {

	}

	public QuantityComplete getQuantity() {
		return this.quantity;
	}

	public void setQuantity(final QuantityComplete quantity) {
		this.quantity = quantity;
	}

	public PriceComplete getPrice() {
		return this.price;
	}

	public void setPrice(final PriceComplete price) {
		this.price = price;
	}

	public IIngredient getIngredient() {
		return this.ingredient;
	}

	public void setIngredient(final IIngredient ingredient) {
		this.ingredient = ingredient;
	}

}
