/*
 * Read-only contract for recipe transfer objects: the recipe behind them, their yield quantity and
 * their list of ingredients.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.util.List;

public interface IRecipe extends IDTO {

	public RecipeComplete getUnderlyingRecipe();

	public QuantityComplete getYield();

	public List<? extends IIngredient> getIngredients();

}
