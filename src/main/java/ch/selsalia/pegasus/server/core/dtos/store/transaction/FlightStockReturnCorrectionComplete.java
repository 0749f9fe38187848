/*
 * Concrete DTO tied to the FlightStockReturnCorrection entity, with all state inherited and only a
 * public no-argument constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockReturnCorrection")
public class FlightStockReturnCorrectionComplete extends AFlightStockTransactionComplete {
	
	public FlightStockReturnCorrectionComplete() { }
	
}
