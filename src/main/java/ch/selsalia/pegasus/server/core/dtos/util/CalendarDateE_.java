/*
 * Holds no field descriptors, and the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CalendarDateE_ extends DtoModelFactory {

    private CalendarDateE_() {
    }

}
