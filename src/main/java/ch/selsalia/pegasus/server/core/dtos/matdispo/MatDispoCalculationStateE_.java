/*
 * Metamodel holder for MatDispoCalculationStateE that declares no field constants and cannot be
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MatDispoCalculationStateE_ extends DtoModelFactory {

	private MatDispoCalculationStateE_() {
    // no instances
	}
}
