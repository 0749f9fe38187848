/*
 * Lists static typed descriptors for every property of FTPDataExchangeSettingsComplete, including
 * inherited ones: first clientOId and id, then the superclass properties, then the class's own
 * fields.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class FTPDataExchangeSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * dataExchangeProtocol through moveParsedFilesIntoBackupFolder are not declared in
	 * FTPDataExchangeSettingsComplete. They describe superclass properties, such as the protocol
	 * that its constructor sets to FTP.
	 */
	public static final DtoField<DataTransferProtocolE> dataExchangeProtocol = field("dataExchangeProtocol", simpleType(DataTransferProtocolE.class));

	public static final DtoField<Timestamp> lastDataTransaction = field("lastDataTransaction", simpleType(Timestamp.class));

	public static final DtoField<Boolean> saveFileInPersistedDirectory = field("saveFileInPersistedDirectory", simpleType(Boolean.class));

	public static final DtoField<Integer> deleteTimeLimitInDays = field("deleteTimeLimitInDays", simpleType(Integer.class));

	public static final DtoField<Boolean> moveParsedFilesIntoBackupFolder = field("moveParsedFilesIntoBackupFolder", simpleType(Boolean.class));

	public static final DtoField<String> loginUser = field("loginUser", simpleType(String.class));

	/**
	 * The password is described by its wrapper type, EncryptedStringComplete, not by String, so
	 * code using this descriptor gets the wrapper.
	 */
	public static final DtoField<EncryptedStringComplete> loginPwd = field("loginPwd", simpleType(EncryptedStringComplete.class));

	public static final DtoField<String> dataExchangeURL = field("dataExchangeURL", simpleType(String.class));

	public static final DtoField<Integer> dataExchangePort = field("dataExchangePort", simpleType(Integer.class));

	public static final DtoField<String> dataExchangeFolder = field("dataExchangeFolder", simpleType(String.class));

	/**
	 * timeWait is a Long while maxRetry is an Integer; each descriptor type must match the DTO
	 * field type exactly.
	 */
	public static final DtoField<Long> timeWait = field("timeWait", simpleType(Long.class));

	public static final DtoField<Integer> maxRetry = field("maxRetry", simpleType(Integer.class));

	public static final DtoField<Boolean> usePrivateKeyAuth = field("usePrivateKeyAuth", simpleType(Boolean.class));

	public static final DtoField<String> localPrivateKeyPath = field("localPrivateKeyPath", simpleType(String.class));

	/**
	 * Private constructor, because only the static descriptors are used.
	 */
	private FTPDataExchangeSettingsComplete_() {}

}
