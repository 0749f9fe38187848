/*
 * Empty metamodel holder for the unit enum, with no field descriptors and a private constructor
 * that blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TimeUnitE_ extends DtoModelFactory {

    private TimeUnitE_() {
    }

}
