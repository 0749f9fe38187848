/*
 * Static descriptors pair each property of the monthly fixed-time DTO with its value type, built
 * through the inherited field and simpleType calls; the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DayOfMonthTimeComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<TimerServiceType> type = field("type", simpleType(TimerServiceType.class));
    public static final DtoField<FixTimeUnitE> unit = field("unit", simpleType(FixTimeUnitE.class));
    public static final DtoField<Integer> hours = field("hours", simpleType(Integer.class));
    public static final DtoField<Integer> minutes = field("minutes", simpleType(Integer.class));
    public static final DtoField<Integer> seconds = field("seconds", simpleType(Integer.class));
    /**
     * dayOfMonth is the only entry beyond the seven shared with DailyTimeComplete_, which appear
     * here in the same order; keep its string equal to the property name.
     */
    public static final DtoField<DayOfMonthE> dayOfMonth = field("dayOfMonth", simpleType(DayOfMonthE.class));

    private DayOfMonthTimeComplete_() {
    }

}
