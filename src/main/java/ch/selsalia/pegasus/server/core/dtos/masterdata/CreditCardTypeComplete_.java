/*
 * Static metamodel for the credit card type DTO, with one DtoField constant per property, each
 * built once at class load from a property name and a type descriptor through the DtoModelFactory
 * helpers. The name strings repeat the DTO field names exactly.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class CreditCardTypeComplete_ extends DtoModelFactory {

	private CreditCardTypeComplete_() {
	}

	/**
	 * These five leading constants cover properties that CreditCardTypeComplete does not declare
	 * itself.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<String> cardTypeName = field("cardTypeName", simpleType(String.class));

	public static final DtoField<String> cardId = field("cardId", simpleType(String.class));

	/**
	 * Both flags are Boolean descriptors, mirroring the boxed fields, so null stays a possible
	 * value.
	 */
	public static final DtoField<Boolean> isCreditCardFlag = field("isCreditCardFlag", simpleType(Boolean.class));

	public static final DtoField<Boolean> isDebitCardFlag = field("isDebitCardFlag", simpleType(Boolean.class));

	/**
	 * The credit and debit limits are all Double descriptors, matching the boxed Double fields of
	 * the DTO.
	 */
	public static final DtoField<Double> creditCardMaximumFloorLimit = field("creditCardMaximumFloorLimit", simpleType(
		Double.class));

	public static final DtoField<Double> creditCardMinimumFloorLimit = field("creditCardMinimumFloorLimit", simpleType(
		Double.class));

	public static final DtoField<Double> creditCardIdLimit = field("creditCardIdLimit", simpleType(Double.class));

	public static final DtoField<Double> debitCardMaximumFloorLimit = field("debitCardMaximumFloorLimit", simpleType(
		Double.class));

	public static final DtoField<Double> debitCardMinimumFloorLimit = field("debitCardMinimumFloorLimit", simpleType(
		Double.class));

	public static final DtoField<Double> debitCardIdLimit = field("debitCardIdLimit", simpleType(Double.class));

	public static final DtoField<String> merchantNumber = field("merchantNumber", simpleType(String.class));

	/**
	 * panLength and swipedPanLength are described as String, as in the DTO, not as numbers.
	 */
	public static final DtoField<String> panLength = field("panLength", simpleType(String.class));

	public static final DtoField<String> swipedPanLength = field("swipedPanLength", simpleType(String.class));

	public static final DtoField<String> serviceCodes = field("serviceCodes", simpleType(String.class));

	public static final DtoField<String> excludedServiceCodes = field("excludedServiceCodes", simpleType(String.class));

	public static final DtoField<Integer> startDateFlag = field("startDateFlag", simpleType(Integer.class));

	public static final DtoField<String> startDatePositions = field("startDatePositions", simpleType(String.class));

	/**
	 * Same kind of descriptor as the other limits, only wrapped over more lines.
	 */
	public static final DtoField<Double> creditCardAuthorisationLimit = field("creditCardAuthorisationLimit",
		simpleType(
			Double.class));

	public static final DtoField<Double> debitCardAuthorisationLimit = field("debitCardAuthorisationLimit", simpleType(
		Double.class));

	public static final DtoField<Integer> ansiDataLength = field("ansiDataLength", simpleType(Integer.class));

	/**
	 * The contact reference uses simpleType like every other constant here; no constant in this
	 * class is a collection.
	 */
	public static final DtoField<ContactComplete> contact = field("contact", simpleType(ContactComplete.class));

	public static final DtoField<Integer> submitterId = field("submitterId", simpleType(Integer.class));

	/**
	 * The constant keeps the DTO's spelling merchandId, so lookups by this name match the DTO
	 * field.
	 */
	public static final DtoField<Integer> merchandId = field("merchandId", simpleType(Integer.class));

}
