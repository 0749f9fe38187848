/*
 * Empty metamodel for FlightTypeE; the private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightTypeE_ extends DtoModelFactory {

   private FlightTypeE_() {
   }
}
