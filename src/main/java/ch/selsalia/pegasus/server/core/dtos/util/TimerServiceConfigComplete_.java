/*
 * Static metamodel descriptors for the base timer DTO: clientOId, id and type. These are the same
 * three that open the time-duration metamodel, which adds duration and unit.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TimerServiceConfigComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<TimerServiceType> type = field("type", simpleType(TimerServiceType.class));

    /**
     * The private constructor blocks instances of this constants-only class.
     */
    private TimerServiceConfigComplete_() {
    }

}
