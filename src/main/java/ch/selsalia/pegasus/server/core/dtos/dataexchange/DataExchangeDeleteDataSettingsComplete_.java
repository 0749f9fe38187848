/*
 * Metamodel constants for DataExchangeDeleteDataSettingsComplete, repeating the inherited
 * dataExchangeProtocol and lastDataTransaction descriptors before its own three.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class DataExchangeDeleteDataSettingsComplete_ extends DtoModelFactory {

	/**
	 * Private empty constructor, since the class only holds static constants.
	 */
	private DataExchangeDeleteDataSettingsComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<DataTransferProtocolE> dataExchangeProtocol = field("dataExchangeProtocol", simpleType(DataTransferProtocolE.class));
	public static final DtoField<Timestamp> lastDataTransaction = field("lastDataTransaction", simpleType(Timestamp.class));
	public static final DtoField<Boolean> saveFileInPersistedDirectory = field("saveFileInPersistedDirectory", simpleType(Boolean.class));
	/**
	 * Declared as Integer although the DTO field is a primitive int, because a generic DtoField
	 * cannot take a primitive type argument.
	 */
	public static final DtoField<Integer> deleteTimeLimitInDays = field("deleteTimeLimitInDays", simpleType(Integer.class));
	public static final DtoField<Boolean> moveParsedFilesIntoBackupFolder = field("moveParsedFilesIntoBackupFolder", simpleType(Boolean.class));

}
