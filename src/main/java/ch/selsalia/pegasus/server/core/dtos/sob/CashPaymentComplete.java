/*
 * Cash form of a SOB payment: it adds a foreign cost price to what SobPaymentComplete holds.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.sob.CashPayment")
public class CashPaymentComplete extends SobPaymentComplete {

	/**
	 * A PriceComplete alongside the inherited base cost.
	 */
	private PriceComplete foreignCost;

	public PriceComplete getForeignCost() {
		return foreignCost;
	}

	public void setForeignCost(PriceComplete foreignCost) {
		this.foreignCost = foreignCost;
	}

}
