/*
 * Typed property constants for AircraftTypeComplete: the five master-data entries shared across
 * this package's metamodels, then code and description. Each constant is built once when the class
 * is initialised, and the private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("unused")
public final class AircraftTypeComplete_ extends DtoModelFactory {

	private AircraftTypeComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));

}
