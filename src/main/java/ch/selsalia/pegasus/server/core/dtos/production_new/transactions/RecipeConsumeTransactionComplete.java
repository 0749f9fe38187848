/*
 * Concrete consume DTO for recipes that adds a recipe, a recipe charge and a checkout group
 * reference to the fields inherited through ProductionConsumeTransactionComplete. The DTO
 * annotation maps it to the RecipeConsumeTransaction entity. JAXB binds the three fields directly,
 * so the plain getters and setters are for Java callers only.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Unlike the abstract intermediate classes, this type is concrete, so instances can be created and
 * marshalled under their own XmlRootElement.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.transactions.RecipeConsumeTransaction")
public class RecipeConsumeTransactionComplete extends ProductionConsumeTransactionComplete {

	/**
	 * All three recipe-related references carry the PROXYNODE mode, the same as user and the store
	 * positions elsewhere in this package.
	 */
	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private RecipeComplete recipe;
	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private RecipeChargeComplete recipeCharge;
	/**
	 * The checkout group is typed as a Reference DTO, whereas recipe and recipeCharge are Complete
	 * DTOs.
	 */
	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private RecipeStockCheckoutGroupReference recipeCheckoutGroup;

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

	public RecipeStockCheckoutGroupReference getRecipeCheckoutGroup() {
		return recipeCheckoutGroup;
	}

	public void setRecipeCheckoutGroup(final RecipeStockCheckoutGroupReference recipeCheckoutGroup) {
		this.recipeCheckoutGroup = recipeCheckoutGroup;
	}

}
