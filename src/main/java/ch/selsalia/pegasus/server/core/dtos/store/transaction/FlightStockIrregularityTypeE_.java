/*
 * Empty metamodel companion with no field constants; a private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightStockIrregularityTypeE_ extends DtoModelFactory {
	
	private FlightStockIrregularityTypeE_() {
		
	}
}
