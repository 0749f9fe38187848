/*
 * Has no descriptors, and the private constructor forbids instances.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DateUnitE_ extends DtoModelFactory {

    private DateUnitE_() {
    }

}
