/*
 * Fullest view of a recipe stock check-out group. It extends RecipeStockCheckoutGroupLight with
 * the group's consume transactions and a separate list of their corrections. Both start as empty
 * ArrayLists; the getters return the live lists and the setters swap in the caller's list by
 * reference, with no copy and no null check.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeConsumeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeConsumeTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.recipe.RecipeStockCheckoutGroup")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RecipeStockCheckoutGroupComplete extends RecipeStockCheckoutGroupLight {
	/**
	 * A new instance returns an empty, modifiable list, so callers can add consume transactions
	 * without calling the setter first.
	 */
	private List<RecipeConsumeTransactionComplete> stockCheckouts = new ArrayList<>();

	public List<RecipeConsumeTransactionComplete> getStockCheckouts() {
		return this.stockCheckouts;
	}

	public void setStockCheckouts(List<RecipeConsumeTransactionComplete> stockCheckouts) {
		this.stockCheckouts = stockCheckouts;
	}

	/**
	 * Same pattern as stockCheckouts, kept as a separate list so corrections stay apart from the
	 * original consumptions.
	 */
	private List<RecipeConsumeTransactionCorrectionComplete> stockCheckoutCorrections = new ArrayList<>();

	public List<RecipeConsumeTransactionCorrectionComplete> getStockCheckoutCorrections() {
		return this.stockCheckoutCorrections;
	}

	public void setStockCheckoutCorrections(List<RecipeConsumeTransactionCorrectionComplete> stockCheckoutCorrections) {
		this.stockCheckoutCorrections = stockCheckoutCorrections;
	}

}
