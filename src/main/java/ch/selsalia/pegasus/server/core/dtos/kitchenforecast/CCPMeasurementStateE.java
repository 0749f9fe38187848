/*
 * Enum of CCP measurement states, mapped to the CCPMeasurementState entity, with a display string
 * for each constant.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.kitchenforecast.CCPMeasurementState")
public enum CCPMeasurementStateE {
    Planned, Processing, Completed;

    @Override
    public String toString() {
        switch (this) {
            case Planned:
                return "Planned";
            case Processing:
                return "Processing";
            case Completed:
                // Completed prints as Complete, not as its constant name, so passing toString
                // output to valueOf fails for it. Use name() when a round trip is needed.
                return "Complete";
            default:
                return "Unknown";
        }
    }
}
