/*
 * Static metamodel for ArticleGroupReference. Every constant here names an inherited field,
 * because the reference class declares none of its own. The list shows what ALocalizedDeletableDTO
 * carries: identity, deletion data and eligible locations.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ArticleGroupReference_ extends DtoModelFactory {

	/**
	 * Private so no instance is ever created.
	 */
	private ArticleGroupReference_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * The same deletion fields appear in the light and complete metamodels.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

}
