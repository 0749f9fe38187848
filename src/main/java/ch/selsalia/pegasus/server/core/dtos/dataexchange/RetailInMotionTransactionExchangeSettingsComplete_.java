/*
 * Metamodel for RetailInMotionTransactionExchangeSettingsComplete, with one DtoField per property
 * created through the inherited field helper and a simpleType or collectionType descriptor.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RetailInMotionTransactionExchangeSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Boolean> useRetailInMotionInterface = field("useRetailInMotionInterface",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> autoSendMail = field("autoSendMail", simpleType(Boolean.class));
    /**
     * unitMapping is the only list here, so it alone uses collectionType, with its element class.
     */
    public static final DtoField<List<RetailInMotionUnitMappingSettingsComplete>> unitMapping = field("unitMapping",
            collectionType(List.class, simpleType(RetailInMotionUnitMappingSettingsComplete.class)));
    /**
     * The name string keeps the field's spelling with a lower-case leading e, not the
     * EMailDataExchangeSettings spelling used by the getter and setter.
     */
    public static final DtoField<EMailDataExchangeSettingsComplete> eMailDataExchangeSettings = field("eMailDataExchangeSettings",
            simpleType(EMailDataExchangeSettingsComplete.class));
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
            simpleType(TimerServiceSettingsComplete.class));

    // instantiation not allowed:
    private RetailInMotionTransactionExchangeSettingsComplete_() { }
}
