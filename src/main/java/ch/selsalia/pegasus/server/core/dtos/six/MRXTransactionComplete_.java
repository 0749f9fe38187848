/*
 * Metamodel for a complete transaction DTO: each constant pairs a property name with its Java
 * type. Field declares it, simpleType or collectionType builds the type, and the inherited
 * DtoModelFactory helpers do the work. The class is final and its constructor private, so it is
 * never instantiated and the constants are used statically. A property renamed on the DTO needs
 * both its constant and the name string changed here, because the string is not checked by the
 * compiler.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.util.Date;
import java.util.List;

public final class MRXTransactionComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> type = field("type", simpleType(String.class));
	public static final DtoField<String> typeId = field("typeId", simpleType(String.class));
	public static final DtoField<String> transactionId = field("transactionId", simpleType(String.class));
	/**
	 * Date and time are kept as two separate properties, the time as java.sql.Time.
	 */
	public static final DtoField<Date> date = field("date", simpleType(Date.class));
	public static final DtoField<Time> time = field("time", simpleType(Time.class));
	public static final DtoField<String> plan = field("plan", simpleType(String.class));
	public static final DtoField<String> authNo = field("authNo", simpleType(String.class));
	public static final DtoField<String> refNo = field("refNo", simpleType(String.class));
	public static final DtoField<String> transactionNo = field("transactionNo", simpleType(String.class));
	public static final DtoField<String> ep2MerchantId = field("ep2MerchantId", simpleType(String.class));
	public static final DtoField<String> ep2PMSId = field("ep2PMSId", simpleType(String.class));
	public static final DtoField<String> additionalMerchantData = field("additionalMerchantData", simpleType(String.class));
	public static final DtoField<String> arn = field("arn", simpleType(String.class));
	public static final DtoField<String> dccIndex = field("dccIndex", simpleType(String.class));
	/**
	 * Typed as String rather than Boolean, so callers read the flag as text.
	 */
	public static final DtoField<String> isReversal = field("isReversal", simpleType(String.class));
	public static final DtoField<String> entryType = field("entryType", simpleType(String.class));
	/**
	 * The two list properties use collectionType with List as the container, and the element DTO
	 * as a simpleType.
	 */
	public static final DtoField<List<MRXSummaryConditionComplete>> conditions = field("conditions", collectionType(List.class, simpleType(MRXSummaryConditionComplete.class)));
	public static final DtoField<List<MRXTransactionEntryComplete>> entries = field("entries", collectionType(List.class, simpleType(MRXTransactionEntryComplete.class)));
	public static final DtoField<String> cardProduct = field("cardProduct", simpleType(String.class));
	public static final DtoField<String> unBlendCat = field("unBlendCat", simpleType(String.class));
	/**
	 * The only single nested object here; its declaration continues on the next line.
	 */
	public static final DtoField<MRXClearingRegionComplete> clearingRegion = field("clearingRegion",
			simpleType(MRXClearingRegionComplete.class));

	private MRXTransactionComplete_() {
		/* hide */
	}

}
