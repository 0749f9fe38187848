/*
 * Metamodel constants for ADeletableDTO: clientOId and id, which that class does not declare
 * itself, then its three deletion fields, each a DtoField built from a name string and a type.
 * deleteTime is typed java.sql.Timestamp, matching the DTO field.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ADeletableDTO_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * The private constructor means this class holds constants only and has no instances.
	 */
	private ADeletableDTO_() {
	}
}
