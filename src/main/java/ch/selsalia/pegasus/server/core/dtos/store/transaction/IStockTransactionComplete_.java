/*
 * Metamodel holder for IStockTransactionComplete with no constants; the private constructor blocks
 * instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IStockTransactionComplete_ extends DtoModelFactory {

	private IStockTransactionComplete_() {
	}

}
