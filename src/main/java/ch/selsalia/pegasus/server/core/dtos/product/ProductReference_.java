/*
 * Static metamodel for ProductReference. ProductReference declares no fields of its own, so each
 * entry here names a property it does not declare itself: clientOId, id, the deletion data
 * (deleteTime, deleteUser, isDeleted) and the eligibleLocations list. The string names have to
 * match those properties exactly.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ProductReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId =
			field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime =
			field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser =
			field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted =
			field("isDeleted", simpleType(Boolean.class));
	/**
	 * Eligible locations are described as a List collection of LocationComplete elements.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations =
			field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	private ProductReference_() {
	}
}
