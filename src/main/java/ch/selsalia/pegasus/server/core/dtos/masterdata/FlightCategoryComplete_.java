/*
 * Static metamodel for the flight category DTO: typed descriptors for clientOId, id and the
 * deletion fields, then code and description. A private constructor leaves the static constants as
 * the only way the class is used.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightCategoryComplete_ extends DtoModelFactory {

	private FlightCategoryComplete_() {

	}

	public static final DtoField<java.lang.Long> clientOId = field(
		"clientOId",
		simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	public static final DtoField<java.sql.Timestamp> deleteTime = field(
		"deleteTime",
		simpleType(java.sql.Timestamp.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field(
		"deleteUser",
		simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

	public static final DtoField<java.lang.Boolean> isDeleted = field(
		"isDeleted",
		simpleType(java.lang.Boolean.class));

	/**
	 * The type argument String on each constant matches the simpleType class passed alongside it,
	 * which keeps typed access to the property consistent.
	 */
	public static final DtoField<java.lang.String> code = field("code", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.String> description = field(
		"description",
		simpleType(java.lang.String.class));

}
