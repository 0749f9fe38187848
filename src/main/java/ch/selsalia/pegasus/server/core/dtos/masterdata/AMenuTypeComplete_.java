/*
 * Typed property constants for AMenuTypeComplete: the five inherited master-data entries followed
 * by code and description, the only two fields it declares, each described with simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("unused")
public final class AMenuTypeComplete_ extends DtoModelFactory {

	private AMenuTypeComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));

}
