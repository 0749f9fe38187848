/*
 * Static metamodel for the product search filter, with one typed descriptor per searchable field,
 * each made by the inherited field factory from the field name and its value type. Most
 * descriptors wrap a simple type. Only locations and showOtherCustomerProducts are lists built
 * with collectionType. The name strings have to match the DTO field names exactly, including
 * spellings such as haultType and inout, and must be kept in step when a field is renamed.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.BoundDirectionE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.NominatedStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductSearchConfiguration_ extends DtoModelFactory  {

	/**
	 * A list of LocationComplete, built with collectionType around a simple element type.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * Boxed Integer, so the descriptor also admits null and not just a number.
	 */
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<AircraftTypeComplete> aircraftType = field("aircraftType", simpleType(AircraftTypeComplete.class));

	/**
	 * mainCategory and subCategory share the type ProductCategoryReference, so only their name
	 * strings tell them apart.
	 */
	public static final DtoField<ProductCategoryReference> mainCategory = field("mainCategory", simpleType(ProductCategoryReference.class));

	public static final DtoField<ProductCategoryReference> subCategory = field("subCategory", simpleType(ProductCategoryReference.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));

	/**
	 * Refers to a single product by reference, separate from the article and recipe descriptors
	 * around it.
	 */
	public static final DtoField<ProductReference> product = field("product", simpleType(ProductReference.class));

	public static final DtoField<RecipeReference> recipe = field("recipe", simpleType(RecipeReference.class));

	public static final DtoField<SalesPriceFactorComplete> priceFactor = field("priceFactor", simpleType(SalesPriceFactorComplete.class));

	public static final DtoField<HandlingCostComplete> handling = field("handling", simpleType(HandlingCostComplete.class));

	public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass", simpleType(CabinClassComplete.class));

	public static final DtoField<CateringServiceTypeComplete> serviceType = field("serviceType", simpleType(CateringServiceTypeComplete.class));

	public static final DtoField<SpecialMenuTypeComplete> spmlType = field("spmlType", simpleType(SpecialMenuTypeComplete.class));

	/**
	 * The name is spelled haultType, and the string must keep that spelling to match its field.
	 */
	public static final DtoField<HaulTypeComplete> haultType = field("haultType", simpleType(HaulTypeComplete.class));

	public static final DtoField<String> additionalComment = field("additionalComment", simpleType(String.class));

	/**
	 * inout carries a BoundDirectionE value, not a boolean.
	 */
	public static final DtoField<BoundDirectionE> inout = field("inout", simpleType(BoundDirectionE.class));

	public static final DtoField<ProductTypeComplete> productType = field("productType", simpleType(ProductTypeComplete.class));

	/**
	 * nominated carries the NominatedStateE enum, so it can hold more than two states.
	 */
	public static final DtoField<NominatedStateE> nominated = field("nominated", simpleType(NominatedStateE.class));

	/**
	 * Despite its name, this is a list of CustomerLight, not a Boolean flag, and it is one of only
	 * two collection descriptors here.
	 */
	public static final DtoField<List<CustomerLight>> showOtherCustomerProducts = field("showOtherCustomerProducts", collectionType(List.class, simpleType(CustomerLight.class)));

	public static final DtoField<ProductCatalogTypeE> catalogType = field("catalogType", simpleType(ProductCatalogTypeE.class));

	public static final DtoField<MealTypeComplete> mealType = field("mealType", simpleType(MealTypeComplete.class));

	/**
	 * Takes a ProductSearchTypeE, whose constants are ALL, PRODUCT_NUMBER, PRODUCT_NAME and
	 * CUSTOMER_NUMBER.
	 */
	public static final DtoField<ProductSearchTypeE> productSearchType = field("productSearchType", simpleType(ProductSearchTypeE.class));

	/**
	 * This and the other boolean-like descriptors use the boxed Boolean, so null is a possible
	 * value alongside true and false.
	 */
	public static final DtoField<Boolean> sobProduct = field("sobProduct", simpleType(Boolean.class));

	public static final DtoField<Boolean> additional = field("additional", simpleType(Boolean.class));

	/**
	 * period and variantPeriod share the type PeriodComplete and differ only by their name
	 * strings.
	 */
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<PeriodComplete> variantPeriod = field("variantPeriod", simpleType(PeriodComplete.class));

	/**
	 * state carries the ModificationStateE enum.
	 */
	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<Boolean> simpleProduct = field("simpleProduct", simpleType(Boolean.class));

	public static final DtoField<Boolean> counted = field("counted", simpleType(Boolean.class));

	public static final DtoField<Boolean> specificationApproved = field("specificationApproved", simpleType(Boolean.class));

	/**
	 * Matches the mealPlan field declared in ProductSearchConfiguration.
	 */
	public static final DtoField<MealPlanReference> mealPlan = field("mealPlan", simpleType(MealPlanReference.class));

	/**
	 * The private constructor keeps this a static-only holder.
	 */
	private ProductSearchConfiguration_() {
	}

}
