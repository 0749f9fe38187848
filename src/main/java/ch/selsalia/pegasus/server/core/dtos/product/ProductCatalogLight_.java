/*
 * Static metamodel for ProductCatalogLight, giving one typed DtoField per field. It covers the
 * inherited identity and deletion fields and then the fields declared in ProductCatalogLight. The
 * descriptors are created once, when the class loads, through the DtoModelFactory helpers, and
 * each string must equal the Java field name it describes. ProductCatalogComplete_ repeats this
 * list exactly and adds its own fields after it, so a change to ProductCatalogLight has to be made
 * in both metamodels.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class ProductCatalogLight_ extends DtoModelFactory {

	/**
	 * Only static descriptors are used, so the class is never instantiated.
	 */
	private ProductCatalogLight_() {
		// hidden constructor
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * eligibleLocations is a list, so it is described with collectionType and LocationComplete as
	 * the element type.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * The descriptors from here on match the fields declared in ProductCatalogLight, in the same
	 * order.
	 */
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public static final DtoField<String> title = field("title", simpleType(String.class));

	public static final DtoField<String> internalName = field("internalName", simpleType(String.class));

	public static final DtoField<Date> startDate = field("startDate", simpleType(Date.class));

	public static final DtoField<Date> endDate = field("endDate", simpleType(Date.class));

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<Boolean> releasedForPrinting = field("releasedForPrinting", simpleType(Boolean.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	/**
	 * Typed with the ProductCatalogTypeE enum so code that reads the field gets the enum value,
	 * not its display string.
	 */
	public static final DtoField<ProductCatalogTypeE> catalogType = field("catalogType", simpleType(ProductCatalogTypeE.class));

}
