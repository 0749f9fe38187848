/*
 * Declares static, typed field descriptors for a time-duration DTO: clientOId, id, type, duration
 * and unit. Each descriptor is built once at class load through the inherited field and simpleType
 * factories.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TimeDurationComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<TimerServiceType> type = field("type", simpleType(TimerServiceType.class));

    public static final DtoField<Double> duration = field("duration", simpleType(Double.class));

    public static final DtoField<TimeUnitE> unit = field("unit", simpleType(TimeUnitE.class));

    /**
     * The private constructor stops instances, since the class only holds static descriptors.
     */
    private TimeDurationComplete_() {
    }

}
