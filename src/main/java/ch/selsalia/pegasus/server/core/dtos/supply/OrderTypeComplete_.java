/*
 * Typed property descriptors for OrderTypeComplete. Besides name and isEmail, it lists id,
 * clientOId and the deletion fields deleteTime, deleteUser and isDeleted, which OrderTypeComplete
 * does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class OrderTypeComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * The deletion time is typed as a SQL Timestamp, and the deleting user as a UserReference.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<Boolean> isEmail = field("isEmail", simpleType(Boolean.class));

	private OrderTypeComplete_() {
	}
}
