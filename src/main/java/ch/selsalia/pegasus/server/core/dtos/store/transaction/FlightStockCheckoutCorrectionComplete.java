/*
 * DTO with no members of its own, mapped by @DTO to the FlightStockCheckoutCorrection entity and
 * typed as an IFlightStockTransactionComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(
	target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockCheckoutCorrection"
)
public class FlightStockCheckoutCorrectionComplete extends AFlightStockTransactionComplete
	implements IFlightStockTransactionComplete {

}
