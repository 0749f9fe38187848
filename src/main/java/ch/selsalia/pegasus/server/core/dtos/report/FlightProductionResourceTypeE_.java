/*
 * Metamodel holder for the enum; it declares no fields and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightProductionResourceTypeE_ extends DtoModelFactory {

	private FlightProductionResourceTypeE_() {
	}

}
