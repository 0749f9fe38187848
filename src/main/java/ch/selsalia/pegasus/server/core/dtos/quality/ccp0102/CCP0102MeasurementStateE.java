/*
 * Names the three states a CCP0102 measurement can be in, bound by @DTO to the entity's state
 * enum.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.ccp0102.CCP0102MeasurementState")
public enum CCP0102MeasurementStateE {

    Planned,
    Processing,
    Completed;

    @Override
    public String toString() {
        switch (this) {
            case Planned:
                return "Planned";
            case Processing:
                return "Processing";
            // Completed displays as "Complete"; name() still returns "Completed".
            case Completed:
                return "Complete";
            // No constant reaches this branch; it only gives the method a return value on every
            // path.
            default:
                return "Unknown";
        }
    }

}
