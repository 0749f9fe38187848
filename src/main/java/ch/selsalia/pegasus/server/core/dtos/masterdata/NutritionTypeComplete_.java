/*
 * Static descriptors for the nutrition type DTO, one per property, giving its name as a string and
 * its Java type, for use wherever properties are addressed by descriptor.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class NutritionTypeComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	/**
	 * category refers to a full NutritionCategoryComplete, the nested DTO whose own descriptors
	 * are in NutritionCategoryComplete_.
	 */
	public static final DtoField<NutritionCategoryComplete> category = field("category", simpleType(NutritionCategoryComplete.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));
	/**
	 * defaultSequence and defaultParentCode are plain Integer and String values; the parent is
	 * given by its code, not as a typed reference.
	 */
	public static final DtoField<Integer> defaultSequence = field("defaultSequence", simpleType(Integer.class));
	public static final DtoField<String> defaultParentCode = field("defaultParentCode", simpleType(String.class));

	private NutritionTypeComplete_() {
	}
}
