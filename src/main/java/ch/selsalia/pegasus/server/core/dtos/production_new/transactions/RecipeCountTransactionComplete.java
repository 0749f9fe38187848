/*
 * Concrete count DTO for recipes that adds a recipe and a recipe charge to the count fields
 * inherited from ProductionCountTransactionComplete. It maps to the RecipeCountTransaction entity,
 * and its two fields are bound by JAXB directly through FIELD access.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * This type is concrete and is also listed in the DTOImplementations of
 * ProductionTransactionComplete.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.RecipeCountTransaction")
public class RecipeCountTransactionComplete extends ProductionCountTransactionComplete {

	/**
	 * Both references carry the PROXYNODE mode, matching recipe and recipeCharge in
	 * RecipeConsumeTransactionComplete.
	 */
	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private RecipeComplete recipe;

	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private RecipeChargeComplete recipeCharge;

	public RecipeComplete getRecipe() {
		return recipe;
	}

	public void setRecipe(final RecipeComplete recipe) {
		this.recipe = recipe;
	}

	public RecipeChargeComplete getRecipeCharge() {
		return recipeCharge;
	}

	public void setRecipeCharge(final RecipeChargeComplete recipeCharge) {
		this.recipeCharge = recipeCharge;
	}

}
