/*
 * Static descriptors pair each property name of the date-duration DTO with its value type, built
 * through the inherited field and simpleType calls; the class cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DateDurationComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<TimerServiceType> type = field("type", simpleType(TimerServiceType.class));
    public static final DtoField<Double> duration = field("duration", simpleType(Double.class));
    /**
     * unit is the only entry beyond the four shared with DateTimeDurationComplete_.
     */
    public static final DtoField<DateUnitE> unit = field("unit", simpleType(DateUnitE.class));

    private DateDurationComplete_() {
    }

}
