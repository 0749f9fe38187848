/*
 * Empty metamodel for InfoSheetE; the private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class InfoSheetE_ extends DtoModelFactory {

   private InfoSheetE_() {
   }
}
