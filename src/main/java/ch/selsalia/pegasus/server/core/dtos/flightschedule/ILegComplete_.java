/*
 * Empty metamodel for ILegComplete; the private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ILegComplete_ extends DtoModelFactory {

   private ILegComplete_() {
   }
}
