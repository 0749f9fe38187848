/*
 * Static property descriptors for the template DTO, one per property with its name and type,
 * including the soft-delete fields deleteTime, deleteUser and isDeleted, which the DTO does not
 * declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class MatDispoSupplierAndStoreTemplateComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));
	/**
	 * Collection properties use collectionType wrapped around the element's simpleType, so the
	 * descriptor records both the List container and the SupplierLight element type; stores below
	 * follows the same pattern.
	 */
	public static final DtoField<List<SupplierLight>> suppliers = field("suppliers",
			collectionType(List.class, simpleType(SupplierLight.class)));
	public static final DtoField<List<StoreLight>> stores = field("stores",
			collectionType(List.class, simpleType(StoreLight.class)));

	/**
	 * Private constructor, because only the static members are used.
	 */
	private MatDispoSupplierAndStoreTemplateComplete_() {
	}
}
