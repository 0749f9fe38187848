/*
 * Describes each property of the productivity measure settings DTO as a typed static constant,
 * built when the class loads through the inherited field, simpleType and collectionType factories.
 * The constants follow the settings' properties, with clientOId and id listed first as in the
 * other metamodel classes, although neither is declared in the settings class itself. Each
 * constant pairs the property's name string with its type.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductivityMeasureSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * This is the only collection descriptor: collectionType wraps List.class around the element's
     * simpleType, giving a DtoField typed as a List of daily fix-hours variants rather than a
     * single value.
     */
    public static final DtoField<List<ProductivityDailyFixHoursVariantComplete>> dailyFixHours = field(
                    "dailyFixHours",
                    collectionType(
                            List.class,
                            simpleType(ProductivityDailyFixHoursVariantComplete.class)
                    )
            );

    public static final DtoField<Boolean> useProductivityMeasure = field(
                    "useProductivityMeasure",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> autoGenerateMeasure = field(
                    "autoGenerateMeasure",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> sendByMail = field("sendByMail", simpleType(Boolean.class));

    public static final DtoField<Boolean> azureBusActive = field(
                    "azureBusActive",
                    simpleType(Boolean.class)
            );

    /**
     * Described as Integer to match the wrapper field, whose constructor default is 3000.
     */
    public static final DtoField<Integer> azureBusPort = field(
                    "azureBusPort",
                    simpleType(Integer.class)
            );

    public static final DtoField<String> unitCode = field("unitCode", simpleType(String.class));

    /**
     * pastDays and futureDays both carry Integer, the type the DTO uses for its day window.
     */
    public static final DtoField<Integer> pastDays = field("pastDays", simpleType(Integer.class));

    public static final DtoField<Integer> futureDays = field("futureDays", simpleType(Integer.class));

    /**
     * The six include flags are all described as Boolean, matching the wrapper fields, which may
     * be null.
     */
    public static final DtoField<Boolean> includeProductHours = field(
                    "includeProductHours",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> includeProductGroupHours = field(
                    "includeProductGroupHours",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> includeProductComponentHours = field(
                    "includeProductComponentHours",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> includeRecipeHours = field(
                    "includeRecipeHours",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> includeRecipeReserve = field(
                    "includeRecipeReserve",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> includeHandlingCostHours = field(
                    "includeHandlingCostHours",
                    simpleType(Boolean.class)
            );

    public static final DtoField<Boolean> includeDailyFixHours = field(
                    "includeDailyFixHours",
                    simpleType(Boolean.class)
            );

    /**
     * The nested timer settings DTO is described with simpleType, not as a collection, since the
     * property holds a single object.
     */
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field(
                    "timerServiceSettings",
                    simpleType(TimerServiceSettingsComplete.class)
            );

    public static final DtoField<String> errorNotificationAddress = field(
                    "errorNotificationAddress",
                    simpleType(String.class)
            );

    public static final DtoField<String> notificationAddress = field(
                    "notificationAddress",
                    simpleType(String.class)
            );

    /**
     * The constructor is private and empty, so no instance can be created and the class serves
     * only its static constants.
     */
    private ProductivityMeasureSettingsComplete_() {

    }
}
