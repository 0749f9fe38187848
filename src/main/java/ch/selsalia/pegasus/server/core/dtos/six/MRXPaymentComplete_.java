/*
 * Static field descriptors for the payment DTO, built with DtoModelFactory helpers so other code
 * can refer to its properties through typed constants. Each constant pairs a property name with a
 * type description: simpleType for a single value, and collectionType for a list.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class MRXPaymentComplete_ extends DtoModelFactory {

	private MRXPaymentComplete_() {
	}

	/**
	 * clientOId and id sit alongside the payment's own properties. The date fields use
	 * java.sql.Date, as imported above.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<MRXPaymentTypeE> type = field("type", simpleType(MRXPaymentTypeE.class));
	public static final DtoField<Date> date = field("date", simpleType(Date.class));
	public static final DtoField<String> number = field("number", simpleType(String.class));
	public static final DtoField<Date> valueDate = field("valueDate", simpleType(Date.class));
	/**
	 * The two list descriptors wrap simpleType of the element class in collectionType over List,
	 * so both the container and the element type are recorded.
	 */
	public static final DtoField<List<MRXBusinessPartComplete>> businessParts = field("businessParts", collectionType(List.class, simpleType(MRXBusinessPartComplete.class)));
	public static final DtoField<List<MRXSummaryComplete>> summaries = field("summaries", collectionType(List.class, simpleType(MRXSummaryComplete.class)));
}
