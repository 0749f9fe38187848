/*
 * Empty metamodel holder for StockCorrectionTypeE: it declares no field constants, and its private
 * constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StockCorrectionTypeE_ extends DtoModelFactory {

	private StockCorrectionTypeE_() {
		/* intentional */}
}
