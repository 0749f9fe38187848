/*
 * Field descriptors for the day-of-month rotation strategy DTO: clientOId, id and a String name,
 * each pairing a property name with its type; the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DayOfMonthRotationStrategyComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    private DayOfMonthRotationStrategyComplete_() {
    }

}
