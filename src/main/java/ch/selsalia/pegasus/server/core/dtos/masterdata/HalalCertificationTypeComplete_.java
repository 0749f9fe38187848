/*
 * Lists the named, typed descriptors for a halal certification type: the common identity and
 * deletion properties, then code and description.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class HalalCertificationTypeComplete_ extends DtoModelFactory {

	/**
	 * No instances are made; all access goes through the static constants.
	 */
	private HalalCertificationTypeComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));

}
