/*
 * Static metamodel for ProductCatalogReference. It declares no fields of its own, so every
 * descriptor here describes a field inherited from ALocalizedDeletableDTO or its ancestors. These
 * six descriptors open ProductCatalogLight_ and ProductCatalogComplete_ as well.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ProductCatalogReference_ extends DtoModelFactory {

	private ProductCatalogReference_() {
		// hidden constructor
	}

	/**
	 * Each descriptor names the inherited field and gives its Java type, built once when the class
	 * loads.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * The only collection in the base fields: a List of LocationComplete.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

}
