/*
 * Metamodel holder for the strategy enum that declares no descriptors.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticlePriceCalculationStrategyE_ extends DtoModelFactory {

	private ArticlePriceCalculationStrategyE_() {
	}

}
