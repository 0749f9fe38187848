/*
 * Concrete DTO with no members of its own, mapped by @DTO to the FlightStockCheckin entity class.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockCheckin")
public class FlightStockCheckinComplete extends AFlightStockTransactionComplete {}
