/*
 * Typed property constants for AdditiveCharacteristicComplete; the class itself declares nothing,
 * so every entry after the five master-data ones comes from its superclass chain, among them code,
 * declareDefault, description, migrationCode and texts.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTextComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

@SuppressWarnings("unused")
public final class AdditiveCharacteristicComplete_ extends DtoModelFactory {

	private AdditiveCharacteristicComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<Boolean> declareDefault = field("declareDefault", simpleType(Boolean.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));
	public static final DtoField<String> migrationCode = field("migrationCode", simpleType(String.class));
	/**
	 * texts is the only collection property: collectionType wraps the MultilanguageTextComplete
	 * element descriptor in a List descriptor, unlike the simpleType used for every single-valued
	 * property.
	 */
	public static final DtoField<List<MultilanguageTextComplete>> texts = field("texts", collectionType(List.class, simpleType(MultilanguageTextComplete.class)));

}
