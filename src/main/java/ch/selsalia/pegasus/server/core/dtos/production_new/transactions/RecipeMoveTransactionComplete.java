/*
 * Carries a recipe stock move as a JAXB-bound transfer object. It adds the recipe, its charge and
 * its movement group to the fields of ProductionMoveTransactionComplete. Each reference is a plain
 * field with a getter and setter. Nothing here checks or links the three values, so any of them
 * may be null and they need not agree with each other.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * JAXB reads and writes the fields directly, so the accessors below play no part in marshalling.
 * The DTO target names the entity as a plain string, so renaming the entity class does not update
 * it.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.RecipeMoveTransaction")
public class RecipeMoveTransactionComplete extends ProductionMoveTransactionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete recipe;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeChargeComplete recipeCharge;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeStockMovementGroupReference recipeMovementGroup;

    public RecipeComplete getRecipe() {
        return this.recipe;
    }

    public void setRecipe(RecipeComplete recipe) {
        this.recipe = recipe;
    }

    public RecipeChargeComplete getRecipeCharge() {
        return this.recipeCharge;
    }

    public void setRecipeCharge(RecipeChargeComplete charge) {
        this.recipeCharge = charge;
    }

    public RecipeStockMovementGroupReference getRecipeMovementGroup() {
        return this.recipeMovementGroup;
    }

    public void setRecipeMovementGroup(RecipeStockMovementGroupReference recipeMovementGroup) {
        this.recipeMovementGroup = recipeMovementGroup;
    }

}
