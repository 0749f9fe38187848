/*
 * Concrete DTO for the FlightStockWasteMovement entity, inheriting all state and adding only a
 * no-argument constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockWasteMovement")
public class FlightStockWasteMovementComplete extends AFlightStockTransactionComplete {
	
	public FlightStockWasteMovementComplete() { }
	
}
