package ch.selsalia.pegasus.server.core.dtos.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimeDurationCompleteTest {

    /** A duration in nanoseconds is converted to milliseconds like the other units. */
    @Test
    void nanosecondsAreConvertedToMilliseconds() {
        assertEquals(5L, new TimeDurationComplete(TimeUnitE.NANOSECOND, 5000000.0).getDurationInMillis());
    }
}
