/*
 * Metamodel for ReorderLevelReference, listing only clientOId, id and the deletion and location
 * properties, since the reference class declares no fields of its own. ReorderLevelLight_ and
 * ReorderLevelComplete_ both begin with these same six constants.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ReorderLevelReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * eligibleLocations is the only collection here, described as a List of LocationComplete.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
		collectionType(List.class, simpleType(LocationComplete.class)));

	private ReorderLevelReference_() {
	}

}
