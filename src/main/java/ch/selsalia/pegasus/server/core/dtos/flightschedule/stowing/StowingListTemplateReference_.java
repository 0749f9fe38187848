/*
 * Static metamodel for StowingListTemplateReference, with typed DtoField constants for clientOId,
 * id, eligibleLocations and the deletion fields; the reference class declares none of them itself.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class StowingListTemplateReference_ extends DtoModelFactory {

	/**
	 * These same constants reappear in the light and complete metamodels, so a change here must be
	 * repeated there.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Private constructor, so only the static constants are used.
	 */
	private StowingListTemplateReference_() {
		super();
	};

}
