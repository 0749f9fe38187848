/*
 * Metamodel for RetailInMotionStockImageSettingsComplete, with one DtoField constant per property
 * built by the inherited field helper. Single values and the nested SFTP and timer settings use
 * simpleType. Only unitMapping uses collectionType, with List as its container and
 * RetailInMotionUnitMappingSettingsComplete as its element type. Each name string must stay
 * identical to the field it names.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RetailInMotionStockImageSettingsComplete_ extends DtoModelFactory {

    /**
     * clientOId and id come first, as in the other metamodels here; the described class declares
     * neither field itself.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Boolean> useRetailInMotionInterface = field("useRetailInMotionInterface",
            simpleType(Boolean.class));
    public static final DtoField<SFTPDataExchangeSettingsComplete> sendDataExchangeSettings = field("sendDataExchangeSettings",
            simpleType(SFTPDataExchangeSettingsComplete.class));
    public static final DtoField<String> companyID = field("companyID", simpleType(String.class));
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
            simpleType(TimerServiceSettingsComplete.class));
    public static final DtoField<String> senderIdentification = field("senderIdentification", simpleType(String.class));
    public static final DtoField<String> receiverIdentification = field("receiverIdentification", simpleType(String.class));
    public static final DtoField<String> clientNumber = field("clientNumber", simpleType(String.class));
    public static final DtoField<Boolean> autoSendData = field("autoSendData", simpleType(Boolean.class));
    public static final DtoField<List<RetailInMotionUnitMappingSettingsComplete>> unitMapping = field("unitMapping",
            collectionType(List.class, simpleType(RetailInMotionUnitMappingSettingsComplete.class)));

    // instantiation not allowed:
    private RetailInMotionStockImageSettingsComplete_() { }
}
