/*
 * Holds one typed, static DtoField constant per property of the daily-reporting settings, each
 * built by the inherited field helper from a property name and a simpleType descriptor of its Java
 * class. The string passed to field is the only link between a constant and its property, so it
 * must stay identical to that property's name.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RetailInMotionDailyReportingSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Boolean> useDailyReporting = field("useDailyReporting", simpleType(Boolean.class));
    public static final DtoField<Boolean> autoSendData = field("autoSendData", simpleType(Boolean.class));
    public static final DtoField<StoreLight> defaultStore = field("defaultStore", simpleType(StoreLight.class));

    /**
     * Nested settings objects are described with simpleType just like scalars; in the sibling
     * metamodels, only list-valued properties use collectionType.
     */
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
            simpleType(TimerServiceSettingsComplete.class));
    public static final DtoField<EMailDataExchangeSettingsComplete> mailDataExchangeSettings = field("mailDataExchangeSettings",
            simpleType(EMailDataExchangeSettingsComplete.class));

    // instantiation not allowed:
    private RetailInMotionDailyReportingSettingsComplete_() { }

}
