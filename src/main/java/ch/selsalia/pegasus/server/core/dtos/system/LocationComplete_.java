/*
 * Typed metamodel for LocationComplete. Besides homeBase, it lists id, clientOId and the three
 * soft-delete properties, none of which LocationComplete declares itself.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class LocationComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * These three names match the deletion accessors of IDeletableDTO: deleteTime, deleteUser and
	 * isDeleted.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<AirportComplete> homeBase = field("homeBase", simpleType(AirportComplete.class));

	/**
	 * The private constructor leaves only the static descriptors for use.
	 */
	private LocationComplete_() {
		super();
	}

}
