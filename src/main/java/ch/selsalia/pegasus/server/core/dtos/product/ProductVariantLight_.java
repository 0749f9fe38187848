/*
 * Describes the properties of the light product variant DTO as a set of typed constants, so other
 * code can name a property by constant instead of by a bare string. Each constant is built once,
 * when the class is initialized, by passing a property name and a type descriptor to the inherited
 * field factory. Single values use simpleType, and lists use collectionType wrapping an element
 * simpleType. The class holds no per-instance state and is never instantiated, so every reader
 * shares the same constants.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Stands alone instead of extending the reference metamodel, which is why clientOId and id are
 * declared again here beside the variant-specific entries.
 */
public final class ProductVariantLight_ extends DtoModelFactory {

	/**
	 * The string literal is the only link to the property it names. It is not checked at compile
	 * time, so a misspelt or stale name still compiles.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * validityPeriod carries a whole PeriodComplete object as one value, not separate start and
	 * end entries.
	 */
	public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod", simpleType(PeriodComplete.class));

	/**
	 * Lists are described in two layers: collectionType records List as the container, and the
	 * inner simpleType records the element class, here HaulTypeComplete. The declared generic
	 * List<HaulTypeComplete> has to be kept in step with both by hand.
	 */
	public static final DtoField<List<HaulTypeComplete>> haulTypes = field("haulTypes",
			collectionType(List.class, simpleType(HaulTypeComplete.class)));

	public static final DtoField<UnitComplete> labelUnit = field("labelUnit", simpleType(UnitComplete.class));

	/**
	 * Enum-valued properties such as boundDirection and state are registered with simpleType
	 * exactly like scalar ones; nothing here sets them apart.
	 */
	public static final DtoField<BoundDirectionE> boundDirection = field("boundDirection",
			simpleType(BoundDirectionE.class));

	public static final DtoField<Boolean> tenderVariant = field("tenderVariant", simpleType(Boolean.class));

	/**
	 * The nested product and the separate productId, productNumber, productCustomer,
	 * productCustomerId and productDeleted entries are independent constants, each with its own
	 * name and value class.
	 */
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

	public static final DtoField<Long> productId = field("productId", simpleType(Long.class));

	public static final DtoField<Integer> productNumber = field("productNumber", simpleType(Integer.class));

	public static final DtoField<String> productCustomer = field("productCustomer", simpleType(String.class));

	public static final DtoField<Boolean> useExpiryDate = field("useExpiryDate", simpleType(Boolean.class));

	public static final DtoField<Integer> defaultExpiryDate = field("defaultExpiryDate", simpleType(Integer.class));

	public static final DtoField<Long> productCustomerId = field("productCustomerId", simpleType(Long.class));

	public static final DtoField<Boolean> productDeleted = field("productDeleted", simpleType(Boolean.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<String> customerProductNumber = field("customerProductNumber",
			simpleType(String.class));

	public static final DtoField<String> labelName = field("labelName", simpleType(String.class));

	public static final DtoField<ColorComplete> defaultLabelColor = field("defaultLabelColor",
			simpleType(ColorComplete.class));

	public static final DtoField<String> paxName = field("paxName", simpleType(String.class));

	public static final DtoField<Boolean> excludeFromCanBeUseFromOtherCustomers = field(
			"excludeFromCanBeUseFromOtherCustomers", simpleType(Boolean.class));

	public static final DtoField<Boolean> useMasterDataForProductGroupTypes = field(
			"useMasterDataForProductGroupTypes", simpleType(Boolean.class));

	public static final DtoField<GalleyEquipmentInsertTypeComplete> defaultInsertType = field("defaultInsertType",
			simpleType(GalleyEquipmentInsertTypeComplete.class));

	public static final DtoField<PriceComplete> salesPrice = field("salesPrice", simpleType(PriceComplete.class));

	public static final DtoField<ProductCategoryLight> category = field("category",
			simpleType(ProductCategoryLight.class));

	/**
	 * type and productType are distinct entries with different value classes, ProductType and
	 * ProductTypeComplete, so one cannot stand in for the other without changing the declared
	 * generic.
	 */
	public static final DtoField<ProductType> type = field("type", simpleType(ProductType.class));

	public static final DtoField<PegasusFileComplete> imageReference = field("imageReference",
			simpleType(PegasusFileComplete.class));

	/**
	 * serviceTypes, cabinClasses, menuTypes and customerPrice follow the same two-layer List form;
	 * every other entry here is a single value.
	 */
	public static final DtoField<List<CateringServiceTypeComplete>> serviceTypes = field("serviceTypes",
			collectionType(List.class, simpleType(CateringServiceTypeComplete.class)));

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<String> productCycle = field("productCycle", simpleType(String.class));

	public static final DtoField<Boolean> labeled = field("labeled", simpleType(Boolean.class));

	public static final DtoField<Boolean> labelSpecificationValid = field("labelSpecificationValid",
			simpleType(Boolean.class));

	public static final DtoField<String> additionalComment = field("additionalComment", simpleType(String.class));

	public static final DtoField<ProductPriceFactorComplete> selectedFactor = field("selectedFactor",
			simpleType(ProductPriceFactorComplete.class));

	public static final DtoField<List<CabinClassComplete>> cabinClasses = field("cabinClasses",
			collectionType(List.class, simpleType(CabinClassComplete.class)));

	public static final DtoField<MealTypeComplete> mealType = field("mealType", simpleType(MealTypeComplete.class));

	public static final DtoField<Boolean> invoiceForCanceledFlights = field("invoiceForCanceledFlights",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> excludeFromReporting = field("excludeFromReporting",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> nominated = field("nominated", simpleType(Boolean.class));

	public static final DtoField<Boolean> showOnDailyOpsSheet = field("showOnDailyOpsSheet", simpleType(Boolean.class));

	public static final DtoField<ProductTypeComplete> productType = field("productType",
			simpleType(ProductTypeComplete.class));

	public static final DtoField<Integer> productToMealMultiplier = field("productToMealMultiplier",
			simpleType(Integer.class));

	public static final DtoField<String> internalVariantComment = field("internalVariantComment",
			simpleType(String.class));

	public static final DtoField<Boolean> standardProduct = field("standardProduct", simpleType(Boolean.class));

	public static final DtoField<Boolean> spmlProduct = field("spmlProduct", simpleType(Boolean.class));

	public static final DtoField<Boolean> alaCarteProduct = field("alaCarteProduct", simpleType(Boolean.class));

	public static final DtoField<List<AMenuTypeComplete>> menuTypes = field("menuTypes",
			collectionType(List.class, simpleType(AMenuTypeComplete.class)));

	public static final DtoField<Boolean> hideOnLabel = field("hideOnLabel", simpleType(Boolean.class));

	/**
	 * customerPrice is a list despite its singular name; its element class is
	 * ProductCustomerPriceComplete.
	 */
	public static final DtoField<List<ProductCustomerPriceComplete>> customerPrice = field("customerPrice",
			collectionType(List.class, simpleType(ProductCustomerPriceComplete.class)));

	public static final DtoField<String> defaultDeliveryNumber = field("defaultDeliveryNumber",
			simpleType(String.class));

	/**
	 * The last entry. Further properties go in as more constants of the same shape, and all are
	 * initialized in declaration order.
	 */
	public static final DtoField<String> productEanCode = field("productEanCode",
			simpleType(String.class));

	/**
	 * Private and empty, so the class serves only as a holder of its static constants.
	 */
	private ProductVariantLight_() {
	}

}
