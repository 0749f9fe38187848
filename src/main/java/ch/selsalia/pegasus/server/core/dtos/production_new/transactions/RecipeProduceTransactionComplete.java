/*
 * Carries the production of a recipe into stock as a JAXB-bound transfer object. It adds the
 * recipe, the charge and the check-in group to the fields of ProductionProduceTransactionComplete.
 * The three references are independent plain fields. Nothing here checks that they belong
 * together, and any of them may be null.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Binding uses fields rather than accessors, and the DTO target names the entity by string.
 * Renaming either the entity or a field therefore needs a matching edit here by hand.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.RecipeProduceTransaction")
public class RecipeProduceTransactionComplete extends ProductionProduceTransactionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete recipe;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeChargeComplete recipeCharge;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeStockCheckinGroupReference recipeCheckinGroup;

    public RecipeComplete getRecipe() {
        return this.recipe;
    }

    public void setRecipe(RecipeComplete recipe) {
        this.recipe = recipe;
    }

    public RecipeChargeComplete getRecipeCharge() {
        return this.recipeCharge;
    }

    public void setRecipeCharge(RecipeChargeComplete recipeCharge) {
        this.recipeCharge = recipeCharge;
    }

    public RecipeStockCheckinGroupReference getRecipeCheckinGroup() {
        return this.recipeCheckinGroup;
    }

    /**
     * Stores the given object itself, not a copy, so later changes to the passed group show
     * through this DTO.
     */
    public void setRecipeCheckinGroup(RecipeStockCheckinGroupReference recipeCheckin) {
        this.recipeCheckinGroup = recipeCheckin;
    }

}
