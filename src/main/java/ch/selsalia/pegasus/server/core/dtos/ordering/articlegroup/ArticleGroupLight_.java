/*
 * Static metamodel for the light article group: typed DtoField constants for the identity,
 * deletion, location and descriptive fields. It is the same list as ArticleGroupComplete_ without
 * articles and importFile. ArticleGroupComplete_ repeats these constants instead of inheriting
 * them. A field added to the light DTO therefore needs a constant here and also in
 * ArticleGroupComplete_.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ArticleGroupLight_ extends DtoModelFactory {

	private ArticleGroupLight_() {
	}

	/**
	 * Identity fields shared by every article group metamodel shown.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Deletion and location fields, matching ArticleGroupReference_.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	/**
	 * eligibleLocations is typed as a list of LocationComplete, so collectionType wraps
	 * simpleType.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * Fields the light form adds on top of the reference form; validity and creationUser are typed
	 * as nested DTOs, not plain values.
	 */
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));
	public static final DtoField<String> notificationAddress = field("notificationAddress", simpleType(String.class));
	public static final DtoField<Boolean> inUse = field("inUse", simpleType(Boolean.class));
	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

}
