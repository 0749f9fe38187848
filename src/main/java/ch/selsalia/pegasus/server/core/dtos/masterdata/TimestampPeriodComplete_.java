/*
 * Static metamodel for the period DTO: two typed Timestamp descriptors, startTime and endTime,
 * each built once at class load through the inherited field and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class TimestampPeriodComplete_ extends DtoModelFactory {

    private TimestampPeriodComplete_() { }

    public static final DtoField<Timestamp> startTime = field("startTime", simpleType(Timestamp.class));
    public static final DtoField<Timestamp> endTime = field("endTime", simpleType(Timestamp.class));

}
