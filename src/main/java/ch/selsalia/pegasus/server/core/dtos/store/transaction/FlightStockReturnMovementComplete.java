/*
 * Concrete DTO tied to the FlightStockReturnMovement entity, inheriting every property and
 * declaring just a no-argument constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockReturnMovement")
public class FlightStockReturnMovementComplete extends AFlightStockTransactionComplete {
	
	public FlightStockReturnMovementComplete() { }
	
}
