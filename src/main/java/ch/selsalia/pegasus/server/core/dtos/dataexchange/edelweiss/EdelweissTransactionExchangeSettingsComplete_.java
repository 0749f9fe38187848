/*
 * Lists the transaction settings DTO's properties as typed static DtoField constants built through
 * helpers inherited from DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EdelweissTransactionExchangeSettingsComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not declared in the DTO class itself but appear here alongside its
     * properties.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> active = field("active", simpleType(Boolean.class));

    public static final DtoField<SFTPDataExchangeSettingsComplete> sendDataExchangeSettings = field(
            "sendDataExchangeSettings", simpleType(SFTPDataExchangeSettingsComplete.class));

    public static final DtoField<TimerServiceSettingsComplete> sendTimerServiceSettings = field(
            "sendTimerServiceSettings", simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    /**
     * This literal must stay equal to the DTO's field name append, because nothing checks the
     * string at compile time.
     */
    public static final DtoField<Boolean> append = field("append", simpleType(Boolean.class));

    /**
     * Private and empty, so the class cannot be created from outside and only holds its constants.
     */
    private EdelweissTransactionExchangeSettingsComplete_() {

    }
}
