/*
 * Ingredient that stands for a whole sub-recipe: it holds a RecipeComplete and answers the
 * recipe-side interface from it. getUnderlyingRecipe returns the held recipe, and getYield is
 * taken from that recipe's current variant.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.CompoundIngredient")
public class CompoundIngredientComplete extends IngredientComplete implements ICompoundIngredient {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete recipe;

    @Override
    public RecipeComplete getUnderlyingRecipe() {
        return this.getRecipe();
    }

    /**
     * Returns a new empty list on each call, so the sub-recipe's own ingredients are not reached
     * through this object.
     */
    @Override
    public List<? extends IIngredient> getIngredients() {
        return new ArrayList<>();
    }

    /**
     * Goes through the recipe and its current variant, so both must be set before this is called.
     */
    @Override
    public QuantityComplete getYield() {
        return this.getRecipe().getCurrentVariant().getYield();
    }

    public RecipeComplete getRecipe() {
        return this.recipe;
    }

    public void setRecipe(final RecipeComplete recipe) {
        this.recipe = recipe;
    }

}
