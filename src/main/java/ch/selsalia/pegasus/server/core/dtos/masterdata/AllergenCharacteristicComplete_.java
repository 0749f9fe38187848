/*
 * Metamodel for AllergenCharacteristicComplete. Each static constant pairs a property name string
 * with a type descriptor built by the inherited DtoModelFactory helpers, so callers can address
 * DTO properties by typed constant rather than by raw name. Every listed property is inherited,
 * because the DTO itself declares none.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTextComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class AllergenCharacteristicComplete_ extends DtoModelFactory {
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));
	public final static DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public final static DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public final static DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public final static DtoField<String> code = field("code", simpleType(String.class));
	public final static DtoField<Boolean> declareDefault = field("declareDefault", simpleType(Boolean.class));
	public final static DtoField<String> description = field("description", simpleType(String.class));
	public final static DtoField<String> migrationCode = field("migrationCode", simpleType(String.class));
	/**
	 * texts is the only collection here: collectionType wraps the MultilanguageTextComplete
	 * element descriptor inside a List descriptor.
	 */
	public final static DtoField<List<MultilanguageTextComplete>> texts = field("texts", collectionType(List.class, simpleType(MultilanguageTextComplete.class)));

	/**
	 * The constructor is private, so the class is never instantiated and is used through its
	 * static constants.
	 */
	private AllergenCharacteristicComplete_() {
	}
}
