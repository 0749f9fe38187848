/*
 * Empty metamodel companion; only a private constructor, and no field constants.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IFlightStockTransactionComplete_ extends DtoModelFactory {
	
	private IFlightStockTransactionComplete_() {
		
	}
}
