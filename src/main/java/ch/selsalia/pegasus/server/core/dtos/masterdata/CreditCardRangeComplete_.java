/*
 * Static metamodel for the credit card range DTO, giving each property a name and a type
 * descriptor as a DtoField constant.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class CreditCardRangeComplete_ extends DtoModelFactory {

	private CreditCardRangeComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * The card reference is described with simpleType just like the scalar fields.
	 */
	public static final DtoField<CreditCardTypeComplete> card = field("card", simpleType(CreditCardTypeComplete.class));

	public static final DtoField<Long> startNo = field("startNo", simpleType(Long.class));

	public static final DtoField<Long> endNo = field("endNo", simpleType(Long.class));

	/**
	 * The validity enum is likewise a simple type; its own metamodel declares no fields.
	 */
	public static final DtoField<CreditCardValidityE> validity = field("validity", simpleType(
		CreditCardValidityE.class));

}
