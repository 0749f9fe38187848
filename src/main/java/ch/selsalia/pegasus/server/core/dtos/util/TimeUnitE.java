/*
 * Lists the time units a duration can use and gives each a display text taken from Words. The DTO
 * annotation ties the enum to an entity-side TimeUnit type.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.TimeUnit")
public enum TimeUnitE {

    HOUR,
    MINUTE,
    SECOND,
    MILLISECOND,
    NANOSECOND;

    @Override
    public String toString() {
        switch (this) {
            case HOUR:
                return Words.Hour;
            case MINUTE:
                return Words.Minute;
            case SECOND:
                return Words.Second;
            case MILLISECOND:
                return Words.MilliSecond;
            case NANOSECOND:
                return Words.NanoSecond;
            // This branch cannot be reached for the five constants above. It would return an empty
            // string only for a constant that has no case here.
            default:
                return "";
        }
    }

}
