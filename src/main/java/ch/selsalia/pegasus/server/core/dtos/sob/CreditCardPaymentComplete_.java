/*
 * Metamodel for the credit card payment DTO. It covers the inherited clientOId, id, baseCost and
 * flight, followed by the five card fields declared in CreditCardPaymentComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class CreditCardPaymentComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * These two are not declared in CreditCardPaymentComplete and mirror the cash payment
	 * metamodel.
	 */
	public static final DtoField<PriceComplete> baseCost = field("baseCost", simpleType(PriceComplete.class));
	public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));
	public static final DtoField<Long> creditCardNumber = field("creditCardNumber", simpleType(Long.class));
	public static final DtoField<CreditCardTypeComplete> creditCardType = field("creditCardType", simpleType(CreditCardTypeComplete.class));
	/**
	 * Uses java.sql.Date to match the DTO field's type exactly.
	 */
	public static final DtoField<Date> creditCardExpiry = field("creditCardExpiry", simpleType(Date.class));
	public static final DtoField<Boolean> paymentReceived = field("paymentReceived", simpleType(Boolean.class));
	/**
	 * Points at the nested transmission DTO, whose own properties are in
	 * CreditCardTransmissionComplete_.
	 */
	public static final DtoField<CreditCardTransmissionComplete> transmission = field("transmission", simpleType(CreditCardTransmissionComplete.class));

	private CreditCardPaymentComplete_() {
		/* hide */
	}

}
