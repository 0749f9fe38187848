package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

/**
 * The quantity of an article together with its price, as the amount calculations collect them.
 */
public class PriceQuantityCombination {

	private QuantityComplete quantity;

	private PriceComplete price;

	public QuantityComplete getQuantity() {
		return this.quantity;
	}

	public void setQuantity(final QuantityComplete quantity) {
		this.quantity = quantity;
	}

	public PriceComplete getPrice() {
		return this.price;
	}

	public void setPrice(final PriceComplete price) {
		this.price = price;
	}
}
