/*
 * Enum of seven flight states mapped to the FlightState entity, whose toString returns the Words
 * label for each constant.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.FlightState")
public enum FlightStateE {
    CANCELLED, CLOSED, EN_ROUTE, OPEN, PLANNED, DISPATCHED, DELETED;


    @Override
    public String toString() {
        switch ( this ) {
            case CANCELLED: return Words.Canceled;
            case CLOSED: return Words.Closed;
            case EN_ROUTE: return Words.EnRoute;
            case OPEN: return Words.Open;
            case PLANNED: return Words.Planned;
            case DISPATCHED: return Words.Dispatched;
            case DELETED: return Words.Deleted;
            // Each constant has its own case, so this default is not reached; the compiler does
            // not treat the switch statement as exhaustive, so the method needs it to return.
            default: return "";
        }
    }
}
