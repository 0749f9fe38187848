/*
 * Static descriptors for the four properties common to duration configurations, each paired with
 * its value type via the inherited field and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DateTimeDurationComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<TimerServiceType> type = field("type", simpleType(TimerServiceType.class));
    /**
     * Subclass descriptor holders repeat these entries instead of referring here.
     */
    public static final DtoField<Double> duration = field("duration", simpleType(Double.class));

    private DateTimeDurationComplete_() {
    }

}
