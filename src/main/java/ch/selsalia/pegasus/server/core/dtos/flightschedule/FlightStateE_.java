/*
 * Empty metamodel for FlightStateE: it has no field descriptors, and the private constructor
 * blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightStateE_ extends DtoModelFactory {

   private FlightStateE_() {
   }
}
