/*
 * Lists typed field descriptors for every property of SFTPDataExchangeSettingsComplete, including
 * those it inherits. Each is built with the inherited field and simpleType helpers from the
 * property name and its class. Code can refer to a property through these constants. Each string
 * repeats the DTO property name exactly, so the two must be kept in step when either changes.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class SFTPDataExchangeSettingsComplete_ extends DtoModelFactory {

    /**
     * The descriptors from here through moveParsedFilesIntoBackupFolder name properties not
     * declared in SFTPDataExchangeSettingsComplete itself, so they belong to its superclasses.
     * dataExchangeProtocol, for one, is the value its constructor sets to SFTP.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<DataTransferProtocolE> dataExchangeProtocol = field("dataExchangeProtocol", simpleType(DataTransferProtocolE.class));

    public static final DtoField<Timestamp> lastDataTransaction = field("lastDataTransaction", simpleType(Timestamp.class));

    public static final DtoField<Boolean> saveFileInPersistedDirectory = field("saveFileInPersistedDirectory", simpleType(Boolean.class));

    public static final DtoField<Integer> deleteTimeLimitInDays = field("deleteTimeLimitInDays", simpleType(Integer.class));

    public static final DtoField<Boolean> moveParsedFilesIntoBackupFolder = field("moveParsedFilesIntoBackupFolder", simpleType(Boolean.class));

    public static final DtoField<String> loginUser = field("loginUser", simpleType(String.class));

    public static final DtoField<EncryptedStringComplete> loginPwd = field("loginPwd", simpleType(EncryptedStringComplete.class));

    public static final DtoField<String> dataExchangeURL = field("dataExchangeURL", simpleType(String.class));

    public static final DtoField<Integer> dataExchangePort = field("dataExchangePort", simpleType(Integer.class));

    public static final DtoField<String> dataExchangeFolder = field("dataExchangeFolder", simpleType(String.class));

    public static final DtoField<Long> timeWait = field("timeWait", simpleType(Long.class));

    public static final DtoField<Integer> maxRetry = field("maxRetry", simpleType(Integer.class));

    public static final DtoField<Boolean> usePrivateKeyAuth = field("usePrivateKeyAuth", simpleType(Boolean.class));

    public static final DtoField<String> localPrivateKeyPath = field("localPrivateKeyPath", simpleType(String.class));

    /**
     * Private, so the class is never instantiated and serves only through its static constants.
     */
    private SFTPDataExchangeSettingsComplete_() {
    }

}
