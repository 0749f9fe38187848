/*
 * Holds no field constants, and the private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ILabelComplete_ extends DtoModelFactory {

	private ILabelComplete_() {
	}

}
