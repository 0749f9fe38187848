/*
 * Metamodel holder for IStockInventoryComplete with no constants; the private constructor blocks
 * instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IStockInventoryComplete_ extends DtoModelFactory {

	private IStockInventoryComplete_() {
	}

}
