/*
 * Metamodel for MealRemarkComplete, made of typed DtoField constants for its fields. Each constant
 * is named by a string that has to match the DTO field.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("java:S1192")
public final class MealRemarkComplete_ extends DtoModelFactory {

	/**
	 * The first five constants are the same as in the other metamodels of this package; only
	 * eligibleLocations is absent.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * description and code are the only fields beyond that shared set.
	 */
	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<String> code = field("code", simpleType(String.class));

	private MealRemarkComplete_() {
		// no instantiation of a metamodelclass
	}

}
