/*
 * Static descriptors for the password security level DTO, one per property, each naming the
 * property and giving its type; besides the DTO's own fields it lists the identity and soft-delete
 * properties.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PasswordSecurityLevelComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * deleteTime uses java.sql.Timestamp, hence that import, and deleteUser points at a
	 * UserReference object.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<Integer> minChars = field("minChars", simpleType(Integer.class));
	public static final DtoField<Integer> passwordStrength = field("passwordStrength", simpleType(Integer.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));
	/**
	 * dateDuration is described as a single nested DateDurationComplete through simpleType, not as
	 * a collection.
	 */
	public static final DtoField<DateDurationComplete> dateDuration = field("dateDuration", simpleType(DateDurationComplete.class));

	/**
	 * Private, because only the static fields are used.
	 */
	private PasswordSecurityLevelComplete_() {
	}
}
