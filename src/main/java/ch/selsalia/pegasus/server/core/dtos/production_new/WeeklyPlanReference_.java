/*
 * Lists, as typed constants, the six fields every WeeklyPlan DTO carries, none of which is
 * declared in WeeklyPlanReference itself. WeeklyPlanLight_ and WeeklyPlanComplete_ repeat these
 * same six entries, so a change here must be copied to both.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class WeeklyPlanReference_ extends DtoModelFactory {

	private WeeklyPlanReference_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	/**
	 * id is typed Long, matching the Long that the WeeklyPlanReference(Long) constructor takes.
	 */
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * This is the only collection among the base fields; its element type LocationComplete is
	 * given separately from the raw List.class.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

}
