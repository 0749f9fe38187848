/*
 * Concrete DTO mapped onto the FlightStockOutMovement entity, declaring only a no-argument
 * constructor over AFlightStockTransactionComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockOutMovement")
public class FlightStockOutMovementComplete extends AFlightStockTransactionComplete {
	
	public FlightStockOutMovementComplete() { }
	
}
