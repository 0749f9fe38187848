/*
 * Day-of-month choices for monthly timers, mapped to the DayOfMonth entity, each with a display
 * label; DAY_26 is labelled "26".
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.DayOfMonth")
public enum DayOfMonthE {
    LAST, FIRST, SECOND, THIRD, FOURTH, FIFTH, DAY_26;

    @Override
    public String toString() {
        switch (this) {
            case LAST:
                return "Last";
            case FIRST:
                return "1";
            case SECOND:
                return "2";
            case THIRD:
                return "3";
            case FOURTH:
                return "4";
            case FIFTH:
                return "5";
            case DAY_26:
                return "26";
        }
        // Reached only for a constant with no case above, which then falls back to the LAST label.
        return "Last";
    }
}
