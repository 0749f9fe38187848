/*
 * Carries a required recipe reference in a DTO that extends ProductComponentComplete and is mapped
 * to the CompoundComponent entity named in its @DTO target. getRecipe and getUnderlyingRecipe both
 * return the same recipe field, so setRecipe changes what both report.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.ICompoundIngredient;
import ch.selsalia.pegasus.server.core.dtos.recipe.IIngredient;
import ch.selsalia.pegasus.server.core.dtos.recipe.PreparationInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.CompoundComponent")
public class CompoundComponentComplete extends ProductComponentComplete implements ICompoundIngredient {

    /**
     * Marked not nullable for the DTO framework and handled as a proxy node by client logic. It is
     * the only state this class adds.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false)
    private RecipeComplete recipe;

    @Override
    public List<? extends IIngredient> getIngredients() {
        return null;
    }

    @Override
    public List<PreparationInstructionComplete> getInstructions() {
        return null;
    }

    @Override
    public QuantityComplete getYield() {
        return null;
    }

    public RecipeComplete getRecipe() {
        return this.recipe;
    }

    public void setRecipe(RecipeComplete recipe) {
        this.recipe = recipe;
    }

    /**
     * Returns the same field as getRecipe, so the ICompoundIngredient view and the plain getter
     * always agree.
     */
    @Override
    public RecipeComplete getUnderlyingRecipe() {
        return this.recipe;
    }

}
