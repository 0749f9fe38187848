/*
 * An empty metamodel holder for the state enum, with no field constants.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticlePriceContractStateE_ extends DtoModelFactory {

	private ArticlePriceContractStateE_() {
	}

}
