/*
 * Metamodel constants for the base data-exchange settings DTO: the two fields it declares, plus
 * clientOId and id, which DataExchangeSettingsComplete does not declare itself. The subclass
 * metamodels repeat all four.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class DataExchangeSettingsComplete_ extends DtoModelFactory {

	/**
	 * Private, so the constant holder is never instantiated.
	 */
	private DataExchangeSettingsComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<DataTransferProtocolE> dataExchangeProtocol = field("dataExchangeProtocol", simpleType(DataTransferProtocolE.class));
	public static final DtoField<Timestamp> lastDataTransaction = field("lastDataTransaction", simpleType(Timestamp.class));

}
