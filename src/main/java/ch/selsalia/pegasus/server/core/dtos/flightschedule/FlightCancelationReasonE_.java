/*
 * Empty metamodel holder for the cancellation reason enum, never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightCancelationReasonE_ extends DtoModelFactory {

    private FlightCancelationReasonE_() {
    }

}
