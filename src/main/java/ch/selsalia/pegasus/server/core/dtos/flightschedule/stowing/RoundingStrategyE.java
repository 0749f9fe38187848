/*
 * Lists the four rounding strategies and gives each a display label through toString.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.RoundingStrategy")
public enum RoundingStrategyE {
    DOWN,
    STANDARD,
    UP,
    FILL;

    /**
     * Only the display text changes: name() and valueOf keep the identifiers, so valueOf("FILL")
     * works and valueOf("Fill Up") throws. The default branch fires only for a constant added
     * without its own case.
     */
    @Override
    public String toString() {
        switch (this) {
            case DOWN:
                return "Down";
            case STANDARD:
                return "Standard";
            case UP:
                return "Up";
            case FILL:
                return "Fill Up";
            default:
                throw new IllegalArgumentException("Unknown ENUM");
        }
    }
}
