/*
 * Static metamodel for the flight level DTO, giving a typed descriptor for each of its shared
 * identity and deletion properties and for its code and description.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightLevelComplete_ extends DtoModelFactory {

	private FlightLevelComplete_() {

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
	 * These two descriptors match the code and description fields declared on the flight level
	 * DTO, which FlightLevelComplete orders by code.
	 */
	public static final DtoField<java.lang.String> code = field("code", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.String> description = field(
		"description",
		simpleType(java.lang.String.class));

}
