/*
 * Declares static typed field descriptors for each property of SalesOnBoardSettingsComplete plus
 * the inherited clientOId and id. Each is built by the inherited field and simpleType helpers from
 * the property name and class.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SalesOnBoardSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> useSob = field("useSob", simpleType(Boolean.class));

    public static final DtoField<String> companyID = field("companyID", simpleType(String.class));

    public static final DtoField<Boolean> autoSendData = field("autoSendData", simpleType(Boolean.class));

    public static final DtoField<Boolean> autoReceiveData = field("autoReceiveData", simpleType(Boolean.class));

    /**
     * The five nested SFTP settings use simpleType of SFTPDataExchangeSettingsComplete, just like
     * the scalar flags. Each descriptor therefore carries only the property name and its Java
     * class. For each of the five, the name string must match the DTO field it stands for.
     */
    public static final DtoField<SFTPDataExchangeSettingsComplete> exportDataExchangeSettings = field("exportDataExchangeSettings",
            simpleType(SFTPDataExchangeSettingsComplete.class));

    public static final DtoField<SFTPDataExchangeSettingsComplete> importDataExchangeSettings = field("importDataExchangeSettings",
            simpleType(SFTPDataExchangeSettingsComplete.class));

    public static final DtoField<SFTPDataExchangeSettingsComplete> exportOldDataExchangeSettings = field("exportOldDataExchangeSettings",
            simpleType(SFTPDataExchangeSettingsComplete.class));

    public static final DtoField<SFTPDataExchangeSettingsComplete> importOldDataExchangeSettings = field("importOldDataExchangeSettings",
            simpleType(SFTPDataExchangeSettingsComplete.class));

    public static final DtoField<SFTPDataExchangeSettingsComplete> additionalFilesSettings = field("additionalFilesSettings",
            simpleType(SFTPDataExchangeSettingsComplete.class));

    /**
     * Private constructor: the class holds only constants and is never instantiated.
     */
    private SalesOnBoardSettingsComplete_() {
    }

}
