/*
 * Static descriptors for the pax figure type DTO, one per property with its name and Java type;
 * besides the type's own name, code, priority, duration and flags, they cover the identity and
 * soft-delete properties.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PaxFigureTypeComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<Integer> priority = field("priority", simpleType(Integer.class));
	/**
	 * duration refers to a nested DateDurationComplete, described through simpleType as a single
	 * object.
	 */
	public static final DtoField<DateDurationComplete> duration = field("duration", simpleType(DateDurationComplete.class));
	/**
	 * finalPax and predefined are described only as Boolean; the false defaults set in the DTO are
	 * not part of these descriptors.
	 */
	public static final DtoField<Boolean> finalPax = field("finalPax", simpleType(Boolean.class));
	public static final DtoField<Boolean> predefined = field("predefined", simpleType(Boolean.class));

	private PaxFigureTypeComplete_() {
	}
}
