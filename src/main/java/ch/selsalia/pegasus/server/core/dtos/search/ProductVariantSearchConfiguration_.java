/*
 * Static metamodel for the product variant search: one typed DtoField constant per searchable
 * field, each built from the field's name and a type descriptor. Only validityDate, usePeriod and
 * tenderVariant match fields that ProductVariantSearchConfiguration declares itself; the other
 * entries are not declared in that class. The private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductVariantSearchConfiguration_ extends DtoModelFactory {

	private ProductVariantSearchConfiguration_() {
		// nothing to do here
	}

	/**
	 * locations is one of two list-typed entries; collectionType wraps the element descriptor in
	 * java.util.List, so the DtoField carries List<LocationComplete> rather than a single
	 * location.
	 */
	public static final DtoField<java.util.List<LocationComplete>> locations = field("locations",
			collectionType(java.util.List.class, simpleType(LocationComplete.class)));

	/**
	 * number and name are scalar entries with Integer and String descriptors.
	 */
	public static final DtoField<java.lang.Integer> number = field("number", simpleType(java.lang.Integer.class));

	public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete> aircraftType = field(
			"aircraftType", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete.class));

	/**
	 * mainCategory and subCategory share the type ProductCategoryReference, so code must pick
	 * between them by constant, not by type.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryReference> mainCategory = field(
			"mainCategory", simpleType(ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryReference.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryReference> subCategory = field(
			"subCategory", simpleType(ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryReference.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight> customer = field("customer",
			simpleType(ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight.class));

	/**
	 * article, product and recipe use Reference DTO types, while priceFactor, handling, cabinClass
	 * and serviceType use Complete ones.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference> article = field(
			"article", simpleType(ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference.class));

	public static final DtoField<ProductReference> product = field("product",
			simpleType(ProductReference.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference> recipe = field("recipe",
			simpleType(ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference.class));

	public static final DtoField<SalesPriceFactorComplete> priceFactor = field("priceFactor",
			simpleType(SalesPriceFactorComplete.class));

	public static final DtoField<HandlingCostComplete> handling = field("handling",
			simpleType(HandlingCostComplete.class));

	public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass",
			simpleType(CabinClassComplete.class));

	public static final DtoField<CateringServiceTypeComplete> serviceType = field("serviceType",
			simpleType(CateringServiceTypeComplete.class));

	/**
	 * Names such as spmlType and haultType are the field names as written; the string passed to
	 * field repeats the identifier exactly, so changing either side alone makes them disagree.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete> spmlType = field(
			"spmlType", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete> haultType = field(
			"haultType", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete.class));

	/**
	 * additionalComment is the only String entry besides name.
	 */
	public static final DtoField<java.lang.String> additionalComment = field("additionalComment",
			simpleType(java.lang.String.class));

	/**
	 * inout, nominated, catalogType, productSearchType and state are enum-typed entries;
	 * ProductSearchTypeE needs no import because it lives in this package.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.product.BoundDirectionE> inout = field("inout",
			simpleType(ch.selsalia.pegasus.server.core.dtos.product.BoundDirectionE.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete> productType = field(
			"productType", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.util.NominatedStateE> nominated = field("nominated",
			simpleType(ch.selsalia.pegasus.server.core.dtos.util.NominatedStateE.class));

	/**
	 * showOtherCustomerProducts is the second list entry, holding CustomerLight elements, unlike
	 * the single CustomerLight held by customer.
	 */
	public static final DtoField<java.util.List<CustomerLight>> showOtherCustomerProducts = field(
			"showOtherCustomerProducts",
			collectionType(java.util.List.class, simpleType(CustomerLight.class)));

	public static final DtoField<ProductCatalogTypeE> catalogType = field("catalogType",
			simpleType(ProductCatalogTypeE.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete> mealType = field("mealType",
			simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete.class));

	public static final DtoField<ProductSearchTypeE> productSearchType = field("productSearchType",
			simpleType(ProductSearchTypeE.class));

	/**
	 * Boolean entries such as sobProduct and additional are typed as the wrapper
	 * java.lang.Boolean, so their values may be null as well as true or false.
	 */
	public static final DtoField<java.lang.Boolean> sobProduct = field("sobProduct", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> additional = field("additional", simpleType(java.lang.Boolean.class));

	/**
	 * period and variantPeriod both carry PeriodComplete; they are separate fields distinguished
	 * only by name.
	 */
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<PeriodComplete> variantPeriod = field("variantPeriod",simpleType(PeriodComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE> state = field("state",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE.class));

	public static final DtoField<java.lang.Boolean> simpleProduct = field("simpleProduct",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> counted = field("counted", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> specificationApproved = field("specificationApproved",
			simpleType(java.lang.Boolean.class));

	/**
	 * Matches the validityDate field of ProductVariantSearchConfiguration, typed
	 * java.sql.Timestamp as there.
	 */
	public static final DtoField<java.sql.Timestamp> validityDate = field("validityDate",
			simpleType(java.sql.Timestamp.class));

	/**
	 * usePeriod and tenderVariant mirror the two Boolean flags the configuration initialises to
	 * false; the metamodel records only their type, not that default.
	 */
	public static final DtoField<java.lang.Boolean> usePeriod = field("usePeriod", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> tenderVariant = field("tenderVariant",
			simpleType(java.lang.Boolean.class));

}
