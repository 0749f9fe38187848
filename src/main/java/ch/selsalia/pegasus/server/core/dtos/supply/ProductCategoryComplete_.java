/*
 * Typed property descriptors for ProductCategoryComplete, each pairing a property name string with
 * its type. Besides the subcategory and customer properties that ProductCategoryComplete declares,
 * it lists name, parent, parentCategoryId, display, code, the exclusion and commission flags, and
 * the deletion fields.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ProductCategoryComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	/**
	 * The parent is typed as ProductCategoryComplete, and its id is described separately as a Long
	 * by parentCategoryId.
	 */
	public static final DtoField<ProductCategoryComplete> parent = field("parent",
			simpleType(ProductCategoryComplete.class));
	public static final DtoField<Long> parentCategoryId = field("parentCategoryId", simpleType(Long.class));
	public static final DtoField<Boolean> display = field("display", simpleType(Boolean.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<Boolean> excludeFromSob = field("excludeFromSob", simpleType(Boolean.class));
	public static final DtoField<Boolean> commissionForCrew = field("commissionForCrew", simpleType(Boolean.class));
	public static final DtoField<Boolean> commissionForAirline = field("commissionForAirline", simpleType(Boolean.class));
	/**
	 * Subcategories and allowed customers are collection types over List, with the element type
	 * given separately.
	 */
	public static final DtoField<List<ProductCategoryComplete>> subCategories = field("subCategories",
			collectionType(List.class, simpleType(ProductCategoryComplete.class)));
	public static final DtoField<Boolean> customerRestriction = field("customerRestriction", simpleType(Boolean.class));
	public static final DtoField<List<CustomerLight>> allowedCustomers = field("allowedCustomers",
			collectionType(List.class, simpleType(CustomerLight.class)));

	/**
	 * Private, so no instance is ever made and only the static constants are used.
	 */
	private ProductCategoryComplete_() {
	}
}
