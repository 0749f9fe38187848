/*
 * Static descriptors pair each property of the weekly fixed-time DTO with its value type, built
 * through the inherited field and simpleType helpers; the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DayOfWeekTimeComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<TimerServiceType> type = field("type", simpleType(TimerServiceType.class));
    public static final DtoField<FixTimeUnitE> unit = field("unit", simpleType(FixTimeUnitE.class));
    public static final DtoField<Integer> hours = field("hours", simpleType(Integer.class));
    public static final DtoField<Integer> minutes = field("minutes", simpleType(Integer.class));
    public static final DtoField<Integer> seconds = field("seconds", simpleType(Integer.class));
    /**
     * weekdaycode is the only entry beyond the seven shared with DailyTimeComplete_, which appear
     * here in the same order; keep its string equal to the property name.
     */
    public static final DtoField<DayOfWeekE> weekdaycode = field("weekdaycode", simpleType(DayOfWeekE.class));

    private DayOfWeekTimeComplete_() {
    }

}
