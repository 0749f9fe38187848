/*
 * Metamodel for TimePeriodComplete with typed handles for startTime and endTime, both
 * java.sql.Time like the DTO's fields.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;

public final class TimePeriodComplete_ extends DtoModelFactory {

    private TimePeriodComplete_() { /* Nothing to do here */
    }

    public static final DtoField<Time> startTime = field("startTime", simpleType(Time.class));

    public static final DtoField<Time> endTime = field("endTime", simpleType(Time.class));
}
