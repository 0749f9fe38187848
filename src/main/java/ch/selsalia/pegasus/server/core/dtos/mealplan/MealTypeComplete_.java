/*
 * Metamodel for MealTypeComplete, holding one typed DtoField constant per field. The string
 * literals must be kept equal to the DTO's field names.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("java:S1192")
public final class MealTypeComplete_ extends DtoModelFactory {

	/**
	 * Same five shared constants as MealRemarkComplete_, again without eligibleLocations.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * Apart from the shared set, the DTO is described only by description and code, both Strings.
	 */
	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<String> code = field("code", simpleType(String.class));

	private MealTypeComplete_() {
		// no instantiation of a metamodelclass
	}

}
