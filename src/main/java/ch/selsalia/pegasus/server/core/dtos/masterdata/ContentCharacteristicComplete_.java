/*
 * Static metamodel for the content characteristic DTO: each constant pairs a property name with a
 * type descriptor built once through the DtoModelFactory helpers, letting callers name properties
 * with a typed DtoField instead of a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTextComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ContentCharacteristicComplete_ extends DtoModelFactory {

	private ContentCharacteristicComplete_() {
	}

	/**
	 * The first five constants describe properties that ContentCharacteristicComplete does not
	 * declare itself.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<String> code = field("code", simpleType(String.class));

	public static final DtoField<Boolean> declareDefault = field("declareDefault", simpleType(Boolean.class));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<String> migrationCode = field("migrationCode", simpleType(String.class));

	/**
	 * The only collection property, described as a List whose elements are
	 * MultilanguageTextComplete.
	 */
	public static final DtoField<List<MultilanguageTextComplete>> texts = field("texts", collectionType(List.class,
		simpleType(MultilanguageTextComplete.class)));

}
