/*
 * Enum of the four information sheet kinds, mapped to the InfoSheet entity.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.InfoSheet")
public enum InfoSheetE {
    ALLERGEN,
    DELIVERY_SLIP,
    FLIGHT_CHECKER,
    FLIGHT_LABEL;

    @Override
    public String toString() {
        // These labels are fixed English strings, unlike the Words lookups in the sibling enums;
        // the default branch is not reached for these four constants.
        switch ( this ) {
            case ALLERGEN: return "Allergen";
            case DELIVERY_SLIP: return "Delivery Slip";
            case FLIGHT_CHECKER: return "Flight Checker";
            case FLIGHT_LABEL: return "Flight Label";

            default: return "";
        }
    }
}
