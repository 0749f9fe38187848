/*
 * Static field descriptors for the daily fixed-time DTO. Each one pairs a property name string
 * with its value type through the inherited field and simpleType helpers, and the private
 * constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DailyTimeComplete_ extends DtoModelFactory {

    /**
     * clientOId and id sit alongside the timer properties; keep each name string in step with the
     * property it names.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<TimerServiceType> type = field("type", simpleType(TimerServiceType.class));
    public static final DtoField<FixTimeUnitE> unit = field("unit", simpleType(FixTimeUnitE.class));
    public static final DtoField<Integer> hours = field("hours", simpleType(Integer.class));
    public static final DtoField<Integer> minutes = field("minutes", simpleType(Integer.class));
    public static final DtoField<Integer> seconds = field("seconds", simpleType(Integer.class));

    private DailyTimeComplete_() {
    }

}
