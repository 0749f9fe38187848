/*
 * Static descriptors for the pax meal type DTO, pairing each property name with its Java type:
 * identity, soft-delete fields, code, description and the isCrew flag.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PaxMealTypeComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));
	/**
	 * isCrew is a boxed Boolean, so a value read through this descriptor may be null.
	 */
	public static final DtoField<Boolean> isCrew = field("isCrew", simpleType(Boolean.class));

	/**
	 * Private, because only the static fields are used.
	 */
	private PaxMealTypeComplete_() {
	}
}
