/*
 * Metamodel constants for EMailDataExchangeSettingsComplete, covering its inherited protocol and
 * last-transaction fields and its own header template, default sender and receipt list.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class EMailDataExchangeSettingsComplete_ extends DtoModelFactory {

	/**
	 * Private empty constructor; only the static constants are used.
	 */
	private EMailDataExchangeSettingsComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<DataTransferProtocolE> dataExchangeProtocol = field("dataExchangeProtocol", simpleType(DataTransferProtocolE.class));
	public static final DtoField<Timestamp> lastDataTransaction = field("lastDataTransaction", simpleType(Timestamp.class));
	public static final DtoField<String> mailHeaderTemplate = field("mailHeaderTemplate", simpleType(String.class));
	public static final DtoField<String> defaultMailSender = field("defaultMailSender", simpleType(String.class));
	/**
	 * collectionType wraps the element descriptor in List.class, which types the constant as a
	 * List of EMailReceiptComplete instead of a raw List.
	 */
	public static final DtoField<List<EMailReceiptComplete>> mailReceipts = field("mailReceipts", collectionType(List.class, simpleType(EMailReceiptComplete.class)));

}
