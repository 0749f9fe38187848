/*
 * Transfer object for a correction of a recipe move transaction. It adds to
 * ProductionMoveTransactionCorrectionComplete the recipe moved, its recipe charge and the recipe
 * stock movement group it belongs to. All three are PROXYNODE references, like user and
 * referencedTransaction in the base class. JAXB reads and writes the fields directly, so the
 * getters and setters play no part in XML binding.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.RecipeMoveTransactionCorrection")
public class RecipeMoveTransactionCorrectionComplete extends ProductionMoveTransactionCorrectionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete recipe;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeChargeComplete recipeCharge;

    /**
     * Typed as RecipeStockMovementGroupReference, where the consume correction uses a checkout
     * group and the produce correction a checkin group.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeStockMovementGroupReference recipeMovementGroup;

    public RecipeComplete getRecipe() {
        return recipe;
    }

    public void setRecipe(RecipeComplete recipe) {
        this.recipe = recipe;
    }

    public RecipeChargeComplete getRecipeCharge() {
        return recipeCharge;
    }

    public void setRecipeCharge(RecipeChargeComplete recipeCharge) {
        this.recipeCharge = recipeCharge;
    }

    public RecipeStockMovementGroupReference getRecipeMovementGroup() {
        return recipeMovementGroup;
    }

    public void setRecipeMovementGroup(RecipeStockMovementGroupReference recipeMovementGroup) {
        this.recipeMovementGroup = recipeMovementGroup;
    }

}
