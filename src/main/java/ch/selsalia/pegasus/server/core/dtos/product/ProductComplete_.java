/*
 * Static metamodel for ProductComplete, with one typed DtoField descriptor for each field,
 * inherited or declared. The six identity and deletion descriptors come first, then one for every
 * field ProductComplete declares, in the same order. That includes state and currentVariant, even
 * though the DTO class marks both with @IgnoreField. The descriptors are built once, when the
 * class loads, through the DtoModelFactory helpers, and each string must match the Java field
 * name.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ProductComplete_ extends DtoModelFactory {

	/**
	 * Holds only static descriptors, so the class is never instantiated.
	 */
	private ProductComplete_() {
		// hidden constructor
	}

	/**
	 * The block from clientOId to eligibleLocations is the same as in the product catalog
	 * metamodels, because both DTO trees share the same base class.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * The descriptors from log onward match the fields declared in ProductComplete.
	 */
	public static final DtoField<BasicLogComplete> log = field("log", simpleType(BasicLogComplete.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

	/**
	 * The variants are described as a List whose elements are ProductVariantReference.
	 */
	public static final DtoField<List<ProductVariantReference>> variants = field("variants", collectionType(List.class, simpleType(ProductVariantReference.class)));

	public static final DtoField<Boolean> salesOnBoard = field("salesOnBoard", simpleType(Boolean.class));

	public static final DtoField<Boolean> bonded = field("bonded", simpleType(Boolean.class));

	public static final DtoField<ReturnsCountTypeE> returnsCountType = field("returnsCountType", simpleType(ReturnsCountTypeE.class));

	public static final DtoField<ProductGroupComplete> productGroup = field("productGroup", simpleType(ProductGroupComplete.class));

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<Boolean> autoCheckout = field("autoCheckout", simpleType(Boolean.class));

	public static final DtoField<Boolean> showOnKitchenSheet = field("showOnKitchenSheet", simpleType(Boolean.class));

	/**
	 * Typed as ProductVariantLight, the same light form the DTO stores for the current variant.
	 */
	public static final DtoField<ProductVariantLight> currentVariant = field("currentVariant", simpleType(ProductVariantLight.class));

}
