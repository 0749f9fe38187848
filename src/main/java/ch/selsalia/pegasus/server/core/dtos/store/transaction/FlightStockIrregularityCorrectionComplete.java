/*
 * DTO for a flight stock irregularity correction, mapped by @DTO to its entity class, that adds
 * one origin store position to the flight stock transaction base. The position is a
 * StorePositionComplete, not the StorePositionLight that the checkout DTO uses, and is marked as a
 * proxy node for client logic.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockIrregularityCorrection")
public class FlightStockIrregularityCorrectionComplete extends AFlightStockTransactionComplete {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionComplete originPosition;

	/**
	 * @return the originPosition
	 */
	public StorePositionComplete getOriginPosition() {

		return originPosition;
	}

	/**
	 * @param originPosition the originPosition to set
	 */
	public void setOriginPosition(StorePositionComplete originPosition) {

		this.originPosition = originPosition;
	}

}
