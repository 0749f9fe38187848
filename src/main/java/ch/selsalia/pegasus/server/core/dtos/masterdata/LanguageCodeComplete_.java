/*
 * Holds one typed, named descriptor per property of the language-code DTO, each built by the
 * inherited field and simpleType helpers, so other code can refer to a property through a static
 * constant instead of a raw string.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class LanguageCodeComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> languageCode = field("languageCode", simpleType(String.class));
	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));
	public static final DtoField<Boolean> showOnAIS = field("showOnAIS", simpleType(Boolean.class));

	/**
	 * The private constructor keeps the class a holder of static constants only; nothing creates
	 * an instance.
	 */
	private LanguageCodeComplete_() {
	}
}
