/*
 * Empty metamodel holder for TrackableItemComplete, declaring no DtoField constants and never
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TrackableItemComplete_ extends DtoModelFactory {

    private TrackableItemComplete_() {
        // static access
    }

}
