/*
 * Declares the field descriptors for TimerServiceSettingsComplete: the two key properties, the
 * nested configuration, the rate value and the rate unit.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.dtos.util.TimerServiceConfigComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TimerServiceSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId =
            field("clientOId",
                    simpleType(Long.class));
    public static final DtoField<Long> id =
            field("id",
                    simpleType(Long.class));
    public static final DtoField<TimerServiceConfigComplete> timerServiceConfig =
            field("timerServiceConfig",
                    simpleType(TimerServiceConfigComplete.class));
    /**
     * The rate value and its unit are two separate descriptors, and only taken together do they
     * give an interval.
     */
    public static final DtoField<Double> intervallRateValue =
            field("intervallRateValue",
                    simpleType(Double.class));
    public static final DtoField<TimeUnitE> intervallRateUnit =
            field("intervallRateUnit",
                    simpleType(TimeUnitE.class));

    private TimerServiceSettingsComplete_() {
    }

}
