/*
 * Lists relative date ranges mapped to the CalendarDate entity, with a fixed English label for
 * each range for display.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.CalendarDate")
public enum CalendarDateE {
    YESTERDAY, LAST_SEVEN_DAYS, LAST_WEEK, LAST_MONTH, LAST_THREE_MONTH, LAST_TWELVE_MONTH;

    @Override
    public String toString() {
        switch (this) {
            case YESTERDAY:
                return "Yesterday";
            case LAST_SEVEN_DAYS:
                return "Last 7 Days";
            case LAST_WEEK:
                return "Last Week";
            case LAST_MONTH:
                return "Last Month";
            case LAST_THREE_MONTH:
                return "Last 3 Month";
            case LAST_TWELVE_MONTH:
                return "Last 12 Month";
            // This is unreachable while every constant has a case; a constant added without a case
            // would show as "*".
            default:
                return "*";
        }
    }

}
