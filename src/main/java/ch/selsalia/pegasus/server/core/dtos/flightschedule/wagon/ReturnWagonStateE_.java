/*
 * Metamodel for ReturnWagonStateE, which declares no field descriptors and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ReturnWagonStateE_ extends DtoModelFactory {

	private ReturnWagonStateE_() {

	}

}
