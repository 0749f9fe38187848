/*
 * Transfer object for a correction of a recipe produce transaction. It adds to
 * ProductionProduceTransactionCorrectionComplete the recipe produced, its recipe charge and the
 * recipe stock checkin group reference. All three fields are PROXYNODE references, and JAXB binds
 * them directly as fields. The class is also listed in the @DTOImplementations of
 * ProductionTransactionCorrectionComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.corrections.RecipeProduceTransactionCorrection")
public class RecipeProduceTransactionCorrectionComplete extends ProductionProduceTransactionCorrectionComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete recipe;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeChargeComplete recipeCharge;

    /**
     * Holds a checkin group reference, where the consume correction holds a checkout group and the
     * move correction a movement group.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeStockCheckinGroupReference recipeCheckinGroup;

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

    public RecipeStockCheckinGroupReference getRecipeCheckinGroup() {
        return recipeCheckinGroup;
    }

    public void setRecipeCheckinGroup(RecipeStockCheckinGroupReference recipeCheckinGroup) {
        this.recipeCheckinGroup = recipeCheckinGroup;
    }

}
