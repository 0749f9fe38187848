/*
 * Holds no field descriptors; its private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class KitchenForecastRecipeTypeE_ extends DtoModelFactory {

	private KitchenForecastRecipeTypeE_() {
	}

}
