/*
 * Carries the fullest view of a product stock movement group. It inherits the scalar and linked
 * fields of ProductStockMovementGroupLight and adds two lists: the group's move transactions and
 * their corrections. Both lists start as empty ArrayLists, the getters hand out the live lists,
 * and the setters replace them wholesale by reference.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductMoveTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductMoveTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.product.ProductStockMovementGroup")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductStockMovementGroupComplete extends ProductStockMovementGroupLight {
	/**
	 * Starts empty so a fresh instance returns a usable list, but the setter can still store null
	 * because it assigns without any check.
	 */
	private List<ProductMoveTransactionComplete> stockMovements = new ArrayList<>();

	public List<ProductMoveTransactionComplete> getStockMovements() {
		return this.stockMovements;
	}

	public void setStockMovements(List<ProductMoveTransactionComplete> stockMovements) {
		this.stockMovements = stockMovements;
	}

	/**
	 * Kept apart from stockMovements, so corrections never mix with the original moves. Like that
	 * list, it starts empty and is exposed as the same live object, so adding through the getter
	 * changes this DTO.
	 */
	private List<ProductMoveTransactionCorrectionComplete> stockMovementsCorrections = new ArrayList<>();

	public List<ProductMoveTransactionCorrectionComplete> getStockMovementsCorrections() {
		return this.stockMovementsCorrections;
	}

	public void setStockMovementsCorrections(List<ProductMoveTransactionCorrectionComplete> stockMovementsCorrections) {
		this.stockMovementsCorrections = stockMovementsCorrections;
	}

}
