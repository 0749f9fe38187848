/*
 * Empty metamodel for the enum: no property constants, never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ReturnsCountStateE_ extends DtoModelFactory {

	private ReturnsCountStateE_() {}

}
