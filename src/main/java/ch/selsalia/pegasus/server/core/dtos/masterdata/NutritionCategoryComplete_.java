/*
 * Static descriptors for the nutrition category DTO, each pairing a property name with its Java
 * type, covering identity, soft-delete state, name, code, description and unit.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class NutritionCategoryComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));
	/**
	 * unit is typed as a whole UnitComplete object rather than an id, so this descriptor points at
	 * a nested DTO.
	 */
	public static final DtoField<UnitComplete> unit = field("unit", simpleType(UnitComplete.class));

	/**
	 * Private, so the class is never instantiated.
	 */
	private NutritionCategoryComplete_() {
	}
}
