/*
 * Concrete DTO bound to the FlightStockOutCorrection entity, adding only a public no-argument
 * constructor to AFlightStockTransactionComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockOutCorrection")
public class FlightStockOutCorrectionComplete extends AFlightStockTransactionComplete {
	
	public FlightStockOutCorrectionComplete() { }
	
}
