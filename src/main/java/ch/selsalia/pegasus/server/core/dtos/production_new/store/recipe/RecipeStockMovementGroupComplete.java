/*
 * Full view of a recipe stock movement group: everything in the Light form plus the move
 * transactions and their corrections that belong to the group. Both lists start empty, so a fresh
 * instance returns empty lists rather than null.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeMoveTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeMoveTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.recipe.RecipeStockMovementGroup")
public class RecipeStockMovementGroupComplete extends RecipeStockMovementGroupLight {

	/**
	 * Neither list is marked as an attribute, so JAXB writes each entry as a repeated child
	 * element.
	 */
	private List<RecipeMoveTransactionComplete> stockMovements = new ArrayList<RecipeMoveTransactionComplete>();

	private List<RecipeMoveTransactionCorrectionComplete> stockMovementsCorrections = new ArrayList<RecipeMoveTransactionCorrectionComplete>();

	public List<RecipeMoveTransactionComplete> getStockMovements() {
		return stockMovements;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show here.
	 * Passing null makes the getter return null.
	 */
	public void setStockMovements(List<RecipeMoveTransactionComplete> stockMovements) {
		this.stockMovements = stockMovements;
	}

	public List<RecipeMoveTransactionCorrectionComplete> getStockMovementsCorrections() {
		return stockMovementsCorrections;
	}

	public void setStockMovementsCorrections(
			List<RecipeMoveTransactionCorrectionComplete> stockMovementsCorrections) {
		this.stockMovementsCorrections = stockMovementsCorrections;
	}

}
