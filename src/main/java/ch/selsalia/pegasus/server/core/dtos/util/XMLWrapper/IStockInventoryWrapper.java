/*
 * Carries one stock inventory DTO through JAXB by storing it in a field of its concrete class, so
 * each subtype marshals as its own element with its full content. The constructor picks the field
 * with instanceof tests. unwrap returns the first non-null field in the same order.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.CirculationStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.CirculationStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.IStockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class IStockInventoryWrapper<T extends IStockInventoryComplete> implements Serializable {

	/**
	 * The constructor sets at most one of these fields and leaves the rest null.
	 */
	private CirculationStockCheckinComplete circulationStockCheckin;
	private CirculationStockCheckoutComplete circulationStockCheckout;
	private InventoryCheckinComplete inventoryCheckin;
	private InventoryCorrectionComplete inventoryCorrection;
	private StockInventoryComplete stockInventory;

	public IStockInventoryWrapper() {

	}

	public IStockInventoryWrapper(final IStockInventoryComplete dto) {
		// The first matching test wins, so the order matters if one listed class extends another.
		// A null dto or any other implementation matches nothing, all fields stay null, and unwrap
		// later returns null.
		if (dto instanceof CirculationStockCheckinComplete) {
			this.circulationStockCheckin = (CirculationStockCheckinComplete) dto;
		} else if (dto instanceof CirculationStockCheckoutComplete) {
			this.circulationStockCheckout = (CirculationStockCheckoutComplete) dto;
		} else if (dto instanceof InventoryCheckinComplete) {
			this.inventoryCheckin = (InventoryCheckinComplete) dto;
		} else if (dto instanceof InventoryCorrectionComplete) {
			this.inventoryCorrection = (InventoryCorrectionComplete) dto;
		} else if (dto instanceof StockInventoryComplete) {
			this.stockInventory = (StockInventoryComplete) dto;
		}
	}

	@SuppressWarnings("unchecked")
	public T unwrap() {
		// Checked in the constructor's order. For example, a wrapped InventoryCorrectionComplete
		// skips three null fields and is returned at the fourth test. If unmarshalled XML filled
		// several fields, the earliest in this order is returned.
		if (this.circulationStockCheckin != null) {
			return (T) this.circulationStockCheckin;
		} else if (this.circulationStockCheckout != null) {
			return (T) this.circulationStockCheckout;
		} else if (this.inventoryCheckin != null) {
			return (T) this.inventoryCheckin;
		} else if (this.inventoryCorrection != null) {
			return (T) this.inventoryCorrection;
		} else if (this.stockInventory != null) {
			return (T) this.stockInventory;
		}
		// Reached when no field is set, as after the no-arg constructor or for an unlisted dto
		// type.
		return null;
	}

}
