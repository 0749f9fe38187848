/*
 * Static typed descriptors for PeriodComplete's two date properties, named to match its fields.
 * The private constructor keeps the holder from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class PeriodComplete_ extends DtoModelFactory {

    public static final DtoField<Date> endDate = field("endDate", simpleType(Date.class));

    public static final DtoField<Date> startDate = field("startDate", simpleType(Date.class));

    private PeriodComplete_() {
    }

}
