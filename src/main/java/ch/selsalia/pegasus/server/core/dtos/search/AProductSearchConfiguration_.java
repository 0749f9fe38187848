/*
 * Typed field descriptors for the product search configuration. Each public constant pairs a
 * property name with a type description built through the field, simpleType and collectionType
 * helpers of DtoModelFactory, and the generic parameter of each DtoField matches the Java type of
 * that property. Code can name a property through these constants, and the compiler checks the
 * value type, instead of passing a bare string. The class is final and has a private constructor,
 * so only its static constants are ever used.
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

/**
 * Extends DtoModelFactory only to reach its static helpers without qualification; the class holds
 * no instance state.
 */
public final class AProductSearchConfiguration_ extends DtoModelFactory {

	/**
	 * Describes a List whose elements are LocationComplete, built by wrapping simpleType in
	 * collectionType; showOtherCustomerProducts further down uses the same pattern.
	 */
	public static final DtoField<List<LocationComplete>> locations = field(
		"locations",
		collectionType(List.class, simpleType(LocationComplete.class))
	);

	/**
	 * Each name string is written exactly as the matching field in AProductSearchConfiguration, so
	 * renaming a field there means changing the string here too.
	 */
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<AircraftTypeComplete> aircraftType = field(
		"aircraftType",
		simpleType(AircraftTypeComplete.class)
	);

	public static final DtoField<ProductCategoryReference> mainCategory = field(
		"mainCategory",
		simpleType(ProductCategoryReference.class)
	);

	public static final DtoField<ProductCategoryReference> subCategory = field(
		"subCategory",
		simpleType(ProductCategoryReference.class)
	);

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public static final DtoField<BasicArticleReference> article = field(
		"article",
		simpleType(BasicArticleReference.class)
	);

	public static final DtoField<ProductReference> product = field("product", simpleType(ProductReference.class));

	public static final DtoField<RecipeReference> recipe = field("recipe", simpleType(RecipeReference.class));

	public static final DtoField<SalesPriceFactorComplete> priceFactor = field(
		"priceFactor",
		simpleType(SalesPriceFactorComplete.class)
	);

	public static final DtoField<HandlingCostComplete> handling = field(
		"handling",
		simpleType(HandlingCostComplete.class)
	);

	public static final DtoField<CabinClassComplete> cabinClass = field(
		"cabinClass",
		simpleType(CabinClassComplete.class)
	);

	public static final DtoField<CateringServiceTypeComplete> serviceType = field(
		"serviceType",
		simpleType(CateringServiceTypeComplete.class)
	);

	public static final DtoField<SpecialMenuTypeComplete> spmlType = field(
		"spmlType",
		simpleType(SpecialMenuTypeComplete.class)
	);

	/**
	 * The name uses the same spelling, haultType, as the field and its getter and setter in
	 * AProductSearchConfiguration, and the two must stay identical.
	 */
	public static final DtoField<HaulTypeComplete> haultType = field("haultType", simpleType(HaulTypeComplete.class));

	public static final DtoField<String> additionalComment = field("additionalComment", simpleType(String.class));

	public static final DtoField<BoundDirectionE> inout = field("inout", simpleType(BoundDirectionE.class));

	public static final DtoField<ProductTypeComplete> productType = field(
		"productType",
		simpleType(ProductTypeComplete.class)
	);

	public static final DtoField<NominatedStateE> nominated = field("nominated", simpleType(NominatedStateE.class));

	/**
	 * The element type CustomerLight must match the element type of the List declared on the
	 * configuration field.
	 */
	public static final DtoField<List<CustomerLight>> showOtherCustomerProducts = field(
		"showOtherCustomerProducts",
		collectionType(List.class, simpleType(CustomerLight.class))
	);

	public static final DtoField<ProductCatalogTypeE> catalogType = field(
		"catalogType",
		simpleType(ProductCatalogTypeE.class)
	);

	public static final DtoField<MealTypeComplete> mealType = field("mealType", simpleType(MealTypeComplete.class));

	/**
	 * The descriptor carries only the type; the ALL default comes from the field initializer in
	 * the configuration class, not from here.
	 */
	public static final DtoField<ProductSearchTypeE> productSearchType = field(
		"productSearchType",
		simpleType(ProductSearchTypeE.class)
	);

	public static final DtoField<Boolean> sobProduct = field("sobProduct", simpleType(Boolean.class));

	public static final DtoField<Boolean> additional = field("additional", simpleType(Boolean.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<PeriodComplete> variantPeriod = field(
		"variantPeriod",
		simpleType(PeriodComplete.class)
	);

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<Boolean> simpleProduct = field("simpleProduct", simpleType(Boolean.class));

	public static final DtoField<Boolean> counted = field("counted", simpleType(Boolean.class));

	/**
	 * Like the other Boolean descriptors, this one uses the wrapper type because the configuration
	 * field can be null.
	 */
	public static final DtoField<Boolean> specificationApproved = field("specificationApproved", simpleType(Boolean.class));

	/**
	 * The private constructor blocks instantiation, so the constants can only be reached
	 * statically.
	 */
	private AProductSearchConfiguration_() {}

}
