/*
 * Declares one typed descriptor constant per property of a daily fix-hours variant: its validity
 * period, a Boolean flag for each weekday plus specialDay, a name, man hours and a department cost
 * center. Every constant is built at class load through the inherited field and simpleType
 * factories, which pair the property name string with its Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * The class is final and has a private constructor, so it only holds static constants and can be
 * neither subclassed nor instantiated.
 */
public final class ProductivityDailyFixHoursVariantComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * Nested DTOs such as PeriodComplete and CostCenterComplete are described with simpleType, the
     * same as plain values; only the type token passed in differs.
     */
    public static final DtoField<PeriodComplete> validity = field(
                    "validity",
                    simpleType(PeriodComplete.class)
            );

    /**
     * The day flags use Boolean wrappers, so each property can be null as well as true or false.
     */
    public static final DtoField<Boolean> monday = field(
                    "monday",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> thursday = field(
                    "thursday",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> wednesday = field(
                    "wednesday",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> tuesday = field(
                    "tuesday",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> friday = field(
                    "friday",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> saturday = field(
                    "saturday",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> sunday = field(
                    "sunday",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> specialDay = field(
                    "specialDay",
                    simpleType(Boolean.class)
            );

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<Double> manHours = field("manHours", simpleType(Double.class));

    public static final DtoField<CostCenterComplete> department = field(
                    "department",
                    simpleType(CostCenterComplete.class)
            );

    private ProductivityDailyFixHoursVariantComplete_() {

    }

}
