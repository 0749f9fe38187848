/*
 * Empty metamodel class whose private constructor prevents instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IStockCheckoutComplete_ extends DtoModelFactory {
	
	private IStockCheckoutComplete_() {
		
	}
}
