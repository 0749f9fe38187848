/*
 * Typed descriptors for every property of the settlement-entry DTO, including clientOId and id,
 * which its body does not declare. The types track the DTO exactly: MRXCardTypeE, java.sql Date
 * and Time, plain strings, and two lists described by collectionType over List.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

public final class MRXSettlementEntryComplete_ extends DtoModelFactory {

	/**
	 * Private so that only the static constants are ever used.
	 */
	private MRXSettlementEntryComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<MRXCardTypeE> cardType = field("cardType", simpleType(MRXCardTypeE.class));
	/**
	 * Date and Time are imported from java.sql, matching the types declared in the DTO.
	 */
	public static final DtoField<Date> date = field("date", simpleType(Date.class));
	public static final DtoField<Time> time = field("time", simpleType(Time.class));
	public static final DtoField<String> entryNumber = field("entryNumber", simpleType(String.class));
	public static final DtoField<String> origin = field("origin", simpleType(String.class));
	public static final DtoField<String> entryId = field("entryId", simpleType(String.class));
	public static final DtoField<String> trmId = field("trmId", simpleType(String.class));
	public static final DtoField<String> trmPer = field("trmPer", simpleType(String.class));
	/**
	 * collectionType records both the List container and the MRXTransactionComplete element class;
	 * the summaries line does the same for MRXSummaryComplete.
	 */
	public static final DtoField<List<MRXTransactionComplete>> transactions = field("transactions", collectionType(List.class, simpleType(MRXTransactionComplete.class)));
	public static final DtoField<List<MRXSummaryComplete>> summaries = field("summaries", collectionType(List.class, simpleType(MRXSummaryComplete.class)));
}
