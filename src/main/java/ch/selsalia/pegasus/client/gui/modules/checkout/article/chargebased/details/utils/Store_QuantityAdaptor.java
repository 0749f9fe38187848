/*
 * Holds a store's current quantity alongside a maximum quantity as one mutable pair; both fields
 * start null and the setters accept any value, including null, without checks.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;

public class Store_QuantityAdaptor {
	
	private StoreQuantityComplete currentQuantity;
	
	/**
	 * Typed as a plain QuantityComplete, unlike the store-bound current quantity.
	 */
	private QuantityComplete maxQuantity;

	public QuantityComplete getMaxQuantity() {
		return this.maxQuantity;
	}

	public void setMaxQuantity(QuantityComplete maxQuantity) {
		this.maxQuantity = maxQuantity;
	}

	public StoreQuantityComplete getCurrentQuantity() {
		return this.currentQuantity;
	}

	public void setCurrentQuantity(StoreQuantityComplete currentQuantity) {
		this.currentQuantity = currentQuantity;
	}
	
}
