/*
 * Reasons a flight is cancelled, not planned or canceled, mapped by the DTO annotation to an
 * entity type. toString shows the matching Words text, with an empty-string default branch.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.FlightCancelationReason")
public enum FlightCancelationReasonE {

    NOT_PLANNED,

    CANCELED;

    @Override
    public String toString() {
        switch (this) {
            case NOT_PLANNED:
                return Words.NotPlanned;
            case CANCELED:
                return Words.Canceled;
            default:
                return "";
        }
    }

}
