/*
 * Declares no descriptors, and the private constructor stops instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DayOfMonthE_ extends DtoModelFactory {

    private DayOfMonthE_() {
    }

}
