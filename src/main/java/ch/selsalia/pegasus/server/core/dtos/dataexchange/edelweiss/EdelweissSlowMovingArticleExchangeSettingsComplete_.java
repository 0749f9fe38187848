/*
 * Exposes each property of the slow-moving-article settings DTO as a typed static DtoField
 * constant, built through the inherited field, simpleType and collectionType helpers, so that
 * other code can name a property through a constant instead of a raw string.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EdelweissSlowMovingArticleExchangeSettingsComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not declared in the DTO class itself but are listed here alongside its
     * own fields.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * Each string literal must equal the DTO's field name exactly; nothing links them at compile
     * time, so a rename in the DTO must be repeated here.
     */
    public static final DtoField<Boolean> active = field("active", simpleType(Boolean.class));

    public static final DtoField<SFTPDataExchangeSettingsComplete> sendDataExchangeSettings = field(
            "sendDataExchangeSettings", simpleType(SFTPDataExchangeSettingsComplete.class));

    public static final DtoField<TimerServiceSettingsComplete> sendTimerServiceSettings = field(
            "sendTimerServiceSettings", simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    public static final DtoField<Double> includePeriodValue = field("includePeriodValue", simpleType(Double.class));

    public static final DtoField<DateUnitE> includePeriodUnit = field("includePeriodUnit", simpleType(DateUnitE.class));

    /**
     * Described as a collection of StoreLight to match the List field in the DTO.
     */
    public static final DtoField<List<StoreLight>> includedStores = field("includedStores",
            collectionType(List.class, simpleType(StoreLight.class)));

    public static final DtoField<String> notificationMailAddress = field("notificationMailAddress",
            simpleType(String.class));

    /**
     * Private and empty, so the class cannot be created from outside and only holds constants.
     */
    private EdelweissSlowMovingArticleExchangeSettingsComplete_() {

    }
}
