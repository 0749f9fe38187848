/*
 * Metamodel for ReorderLevelLight: typed constants that name each of its properties and describe
 * their types through the DtoModelFactory helpers. The first six constants repeat
 * ReorderLevelReference_ exactly, and number through creationDate are the six added at this level.
 * ReorderLevelComplete_ in turn copies all twelve and appends articles.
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

public final class ReorderLevelLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
		collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * validity and flightPeriod share the PeriodComplete type, so only their name strings tell the
	 * two descriptors apart.
	 */
	public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));

	public static final DtoField<PeriodComplete> flightPeriod = field("flightPeriod", simpleType(PeriodComplete.class));

	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

	/**
	 * The private constructor keeps the class a pure holder of constants.
	 */
	private ReorderLevelLight_() {
	}

}
