/*
 * Enum of the two flight types, mapped to FlightType, whose toString gives the Words label.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.FlightType")
public enum FlightTypeE {
    TRANSIT, RETURN;


    @Override
    public String toString() {
        switch ( this ) {
            case TRANSIT: return Words.Transit;
            case RETURN: return Words.Return;

            // This default is not reached for the two constants; it is needed so that every path
            // returns a value.
            default: return "";
        }
    }
}
