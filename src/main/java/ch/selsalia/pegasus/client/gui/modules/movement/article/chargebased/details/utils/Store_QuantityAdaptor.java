package ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details.utils;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;

/**
 * Pairs a store quantity with an upper bound so both travel together; neither field is checked or
 * defaulted, so either getter may return null until set.
 */
public class Store_QuantityAdaptor {

	private StoreQuantityComplete currentQuantity;
	private QuantityComplete maxQuantity;

	/**
	 * @return the maxQuantity
	 */
	public QuantityComplete getMaxQuantity() {
		return maxQuantity;
	}

	/**
	 * @param maxQuantity the maxQuantity to set
	 */
	public void setMaxQuantity(QuantityComplete maxQuantity) {
		this.maxQuantity = maxQuantity;
	}

	/**
	 * @return the currentQuantity
	 */
	public StoreQuantityComplete getCurrentQuantity() {
		return currentQuantity;
	}

	/**
	 * @param currentQuantity the currentQuantity to set
	 */
	public void setCurrentQuantity(StoreQuantityComplete currentQuantity) {
		this.currentQuantity = currentQuantity;
	}


}
