/*
 * Static metamodel for ArticleConsumptionSettingsComplete, with one typed DtoField per property
 * built by the inherited factory helpers from the property name and a type descriptor.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleConsumptionSettingsComplete_ extends DtoModelFactory {

    /**
     * This and id have no field declared in ArticleConsumptionSettingsComplete itself, unlike the
     * constants below.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> useArticleConsumptionInterface = field("useArticleConsumptionInterface", simpleType(Boolean.class));

    /**
     * Timer schedules are described as simple types, not as nested metamodels.
     */
    public static final DtoField<TimerServiceSettingsComplete> dailyTimerSettings = field("dailyTimerSettings", simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<TimerServiceSettingsComplete> weeklyTimerSettings = field("weeklyTimerSettings", simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<TimerServiceSettingsComplete> monthlyTimerSettings = field("monthlyTimerSettings", simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<Boolean> useDaily = field("useDaily", simpleType(Boolean.class));

    public static final DtoField<Boolean> useWeekly = field("useWeekly", simpleType(Boolean.class));

    public static final DtoField<Boolean> useMonthly = field("useMonthly", simpleType(Boolean.class));

    /**
     * The private constructor keeps this a holder of constants that cannot be instantiated.
     */
    private ArticleConsumptionSettingsComplete_() {
    }

}
