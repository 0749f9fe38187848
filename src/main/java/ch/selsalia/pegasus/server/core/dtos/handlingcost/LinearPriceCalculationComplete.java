/*
 * A concrete price calculation holding a price and a quantity as plain get/set pairs, with no
 * logic of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.LinearPriceCalculation")
public class LinearPriceCalculationComplete extends PriceCalculationComplete {

	private PriceComplete price;

	/**
	 * This QuantityComplete is distinct from HandlingCostVariantComplete.quantity, which holds a
	 * whole PriceCalculationComplete.
	 */
	private QuantityComplete quantity;

	public PriceComplete getPrice() {
		return price;
	}

	public void setPrice(PriceComplete price) {
		this.price = price;
	}

	public QuantityComplete getQuantity() {
		return quantity;
	}

	public void setQuantity(QuantityComplete quantity) {
		this.quantity = quantity;
	}

}
