/*
 * Static metamodel for ReorderLevelComplete: each public constant pairs a property name with a
 * type descriptor built by the inherited factory methods, so code can refer to the DTO's
 * properties through typed constants instead of bare strings. It repeats every constant of
 * ReorderLevelLight_ in the same order and adds only articles, matching the single field that
 * ReorderLevelComplete declares on top of ReorderLevelLight.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ReorderLevelComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * Collection properties use collectionType with the container class and the element's
	 * descriptor, here a List of LocationComplete.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
		collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));

	public static final DtoField<PeriodComplete> flightPeriod = field("flightPeriod", simpleType(PeriodComplete.class));

	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

	/**
	 * This is the one property declared by ReorderLevelComplete itself, and its string matches
	 * that field's name exactly.
	 */
	public static final DtoField<List<ReorderLevelEntryComplete>> articles = field("articles",
		collectionType(List.class, simpleType(ReorderLevelEntryComplete.class)));

	/**
	 * Private and empty, so the class is never instantiated and only holds constants.
	 */
	private ReorderLevelComplete_() {
	}

}
