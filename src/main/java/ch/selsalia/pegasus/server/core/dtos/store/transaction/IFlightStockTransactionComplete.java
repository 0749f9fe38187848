/*
 * Interface for flight stock transaction DTOs, mapped to the IFlightStockTransaction entity and
 * naming AFlightStockTransactionComplete as its implementation.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.IFlightStockTransaction")
@DTOImplementations({ AFlightStockTransactionComplete.class  })
public interface IFlightStockTransactionComplete extends IDTO {
	
	// Exposes the flight as a FlightReference and declares no setter.
	FlightReference getFlight();
	
}
