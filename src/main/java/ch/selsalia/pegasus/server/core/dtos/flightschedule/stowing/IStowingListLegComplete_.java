/*
 * Empty metamodel holder for IStowingListLegComplete that cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class IStowingListLegComplete_ extends DtoModelFactory {

    private IStowingListLegComplete_() {
    }


}
