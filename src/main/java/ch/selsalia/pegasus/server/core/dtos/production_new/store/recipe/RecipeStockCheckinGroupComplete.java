/*
 * Fullest view of a recipe stock check-in group. It extends RecipeStockCheckinGroupLight with the
 * group's produce transactions and, separately, their corrections. Both lists start as empty
 * ArrayLists; the getters return those same list objects and the setters replace them by
 * reference.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.RecipeProduceTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.RecipeProduceTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.recipe.RecipeStockCheckinGroup")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RecipeStockCheckinGroupComplete extends RecipeStockCheckinGroupLight {
	/**
	 * Non-null on a new instance, but the setter stores whatever it is given, null included.
	 */
	private List<RecipeProduceTransactionComplete> stockCheckins = new ArrayList<>();

	public List<RecipeProduceTransactionComplete> getStockCheckins() {
		return this.stockCheckins;
	}

	public void setStockCheckins(List<RecipeProduceTransactionComplete> stockCheckins) {
		this.stockCheckins = stockCheckins;
	}

	/**
	 * Corrections live in their own list, parallel to stockCheckins. Changes made through the
	 * returned list go straight into this DTO.
	 */
	private List<RecipeProduceTransactionCorrectionComplete> stockCheckinCorrections = new ArrayList<>();

	public List<RecipeProduceTransactionCorrectionComplete> getStockCheckinCorrections() {
		return this.stockCheckinCorrections;
	}

	public void setStockCheckinCorrections(List<RecipeProduceTransactionCorrectionComplete> stockCheckinCorrections) {
		this.stockCheckinCorrections = stockCheckinCorrections;
	}

}
