/*
 * Describes the stock-level settings DTO's properties as typed static DtoField constants, built
 * through helpers inherited from DtoModelFactory, so that code can refer to a property through a
 * constant rather than a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EdelweissStockLevelExchangeSettingsComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not declared in the DTO class itself but are listed with its
     * properties.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> active = field("active", simpleType(Boolean.class));

    public static final DtoField<SFTPDataExchangeSettingsComplete> sendDataExchangeSettings = field(
            "sendDataExchangeSettings", simpleType(SFTPDataExchangeSettingsComplete.class));

    public static final DtoField<TimerServiceSettingsComplete> sendTimerServiceSettings = field(
            "sendTimerServiceSettings", simpleType(TimerServiceSettingsComplete.class));

    /**
     * The names with the 26th suffix must match the DTO's field names character for character, as
     * must every other literal here, because the compiler does not check them.
     */
    public static final DtoField<SFTPDataExchangeSettingsComplete> sendDataExchangeSettings26th = field(
            "sendDataExchangeSettings26th", simpleType(SFTPDataExchangeSettingsComplete.class));

    public static final DtoField<TimerServiceSettingsComplete> sendTimerServiceSettings26th = field(
            "sendTimerServiceSettings26th", simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    public static final DtoField<String> notificationMailAddress = field("notificationMailAddress",
            simpleType(String.class));

    public static final DtoField<Boolean> appendData = field("appendData", simpleType(Boolean.class));

    /**
     * Described through collectionType over StoreLight to match the List field in the DTO.
     */
    public static final DtoField<List<StoreLight>> excludeStores = field("excludeStores",
            collectionType(List.class, simpleType(StoreLight.class)));

    /**
     * Private and empty, so the class serves only as a holder of constants.
     */
    private EdelweissStockLevelExchangeSettingsComplete_() {

    }
}
