/*
 * Transfer object for a correction of a recipe count transaction, adding the counted recipe and
 * its recipe charge to ProductionCountTransactionCorrectionComplete. Unlike the consume, move and
 * produce recipe corrections, it carries no group reference. Both fields are PROXYNODE references,
 * and JAXB binds them as fields.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.RecipeCountTransactionCorrection")
public class RecipeCountTransactionCorrectionComplete extends ProductionCountTransactionCorrectionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete recipe;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeChargeComplete recipeCharge;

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

}
