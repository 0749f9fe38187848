/*
 * DTO for a flight stock irregularity movement, mapped by @DTO to its entity class, that adds a
 * destination store position to the flight stock transaction base. The position is a
 * StorePositionComplete, marked as a proxy node for client logic, and is read and written through
 * a plain getter and setter.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockIrregularityMovement")
public class FlightStockIrregularityMovementComplete extends AFlightStockTransactionComplete {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionComplete destinationPosition;

	public StorePositionComplete getDestinationPosition() {

		return destinationPosition;
	}


	public void setDestinationPosition(StorePositionComplete destinationPosition) {

		this.destinationPosition = destinationPosition;
	}

}
