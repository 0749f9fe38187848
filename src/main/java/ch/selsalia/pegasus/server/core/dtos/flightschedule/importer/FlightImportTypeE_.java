/*
 * Empty metamodel holder for the import type enum; its private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.importer;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightImportTypeE_ extends DtoModelFactory {

	private FlightImportTypeE_() {
		// do not instantiate
	}
}
