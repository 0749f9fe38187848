/*
 * Metamodel for the transmission DTO: clientOId, id, the card type and the transmission timestamp.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class CreditCardTransmissionComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<CreditCardTypeComplete> type = field("type", simpleType(CreditCardTypeComplete.class));
	/**
	 * java.sql.Timestamp, matching the DTO field and its XML adapter.
	 */
	public static final DtoField<Timestamp> transmissionTime = field("transmissionTime", simpleType(Timestamp.class));

	private CreditCardTransmissionComplete_() {
		/* hide */
	}

}
