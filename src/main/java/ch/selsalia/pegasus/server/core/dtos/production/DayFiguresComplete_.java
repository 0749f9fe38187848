/*
 * Static metamodel for DayFiguresComplete, with one typed constant per field, including clientOId
 * and id, which DayFiguresComplete does not declare itself. The day constant uses java.sql.Date to
 * match the DTO field, so type checks against it must use the SQL type rather than java.util.Date.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class DayFiguresComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Integer> requiredAmount = field("requiredAmount", simpleType(Integer.class));
    public static final DtoField<Integer> plannedAmount = field("plannedAmount", simpleType(Integer.class));
    public static final DtoField<Integer> stock = field("stock", simpleType(Integer.class));
    public static final DtoField<Date> day = field("day", simpleType(Date.class));
    public static final DtoField<Boolean> setByUser = field("setByUser", simpleType(Boolean.class));

    private DayFiguresComplete_() {}
}
