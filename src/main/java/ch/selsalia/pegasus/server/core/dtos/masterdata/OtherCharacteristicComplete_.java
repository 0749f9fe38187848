/*
 * Static descriptors for the other-characteristic DTO. Since that class declares no fields, every
 * property listed here, such as code, declareDefault, migrationCode and texts, comes from its
 * parent.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTextComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class OtherCharacteristicComplete_ extends DtoModelFactory {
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
	 * texts is a List of MultilanguageTextComplete, so collectionType records the container and
	 * the element type separately, and code reading it must expect a list.
	 */
	public static final DtoField<List<MultilanguageTextComplete>> texts = field("texts",
			collectionType(List.class, simpleType(MultilanguageTextComplete.class)));

	/**
	 * Private constructor, because the class only exposes static descriptors.
	 */
	private OtherCharacteristicComplete_() {
	}
}
