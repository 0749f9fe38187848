/*
 * Concrete DTO without members of its own, mapped by @DTO to the FlightStockCheckinCorrection
 * entity class.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockCheckinCorrection")
public class FlightStockCheckinCorrectionComplete extends AFlightStockTransactionComplete {}
