/*
 * Concrete DTO for the FlightStockWasteCorrection entity; it keeps all inherited state and
 * declares only a public no-argument constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockWasteCorrection")
public class FlightStockWasteCorrectionComplete extends AFlightStockTransactionComplete {
	
	public FlightStockWasteCorrectionComplete() { }
	
}
