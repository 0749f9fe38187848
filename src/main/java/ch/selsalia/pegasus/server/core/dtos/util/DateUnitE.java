/*
 * Calendar units for date durations, mapped to the DateUnit entity, with localized plural labels
 * from Words and an approximate length in milliseconds.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.DateUnit")
public enum DateUnitE {
    YEAR, MONTH, WEEK, DAY;

    @Override
    public String toString() {
        switch (this) {
            case YEAR:
                return Words.Years;
            case MONTH:
                return Words.Months;
            case WEEK:
                return Words.Weeks;
            case DAY:
                return Words.Days;
            default:
                return "";
        }
    }

    public Long getBaseMillis() {
        // The count starts from one day: 1000 × 60 × 60 × 24 = 86,400,000 ms. Long arithmetic is
        // needed because MONTH reaches 2,419,200,000, which is past the int range.
        long t = 1000L;
        t *= 60L;
        t *= 60L;
        t *= 24L;
        switch (this) {
            case YEAR:
                // Uses a fixed 365-day year and a 28-day month, with no leap years.
                t *= 365L;
                return t;
            case MONTH:
                t *= 28L;
                return t;
            case WEEK:
                t *= 7L;
                return t;
            case DAY:
                return t;
            default:
                return 0L;
        }
    }
}
