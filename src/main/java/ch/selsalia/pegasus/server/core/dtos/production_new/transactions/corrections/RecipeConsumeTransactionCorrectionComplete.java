/*
 * Transfer object for a correction of a recipe consume transaction. It extends
 * ProductionConsumeTransactionCorrectionComplete with the recipe, the recipe charge and the recipe
 * checkout group that the correction belongs to. All three are PROXYNODE references, like user and
 * referencedTransaction in the base class. JAXB binds the fields directly, and
 * RecipeConsumeTransactionCorrectionComplete_ names each of them by string, inherited ones
 * included.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.RecipeConsumeTransactionCorrection")
public class RecipeConsumeTransactionCorrectionComplete extends ProductionConsumeTransactionCorrectionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete recipe;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeChargeComplete recipeCharge;

    /**
     * The checkout group reference is stored exactly as given, and nothing here checks that it
     * matches recipe or recipeCharge.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeStockCheckoutGroupReference recipeCheckoutGroup;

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

    public RecipeStockCheckoutGroupReference getRecipeCheckoutGroup() {
        return recipeCheckoutGroup;
    }

    public void setRecipeCheckoutGroup(RecipeStockCheckoutGroupReference recipeCheckoutGroup) {
        this.recipeCheckoutGroup = recipeCheckoutGroup;
    }

}
