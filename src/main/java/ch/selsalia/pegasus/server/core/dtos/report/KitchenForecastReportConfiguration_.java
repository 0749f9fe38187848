/*
 * Describes each property of a kitchen forecast report configuration as a static DtoField
 * constant, so other code can refer to a property through a typed handle instead of a bare string.
 * Every constant is built once, when the class is initialised, by passing a name string and a type
 * descriptor to the inherited factory methods field, simpleType and collectionType. The factory
 * receives only the string and the descriptor, never the Java constant name. So the literal in
 * each entry has to be kept in step with the property it names. The class holds only these
 * constants and is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class KitchenForecastReportConfiguration_ extends DtoModelFactory {

	/**
	 * The first eight entries, reportType through catSubGroup, match the first eight entries of
	 * LoadingSheetReportConfiguration_ in both name and type. A change to one of these shared
	 * properties therefore has to be made in both metamodels.
	 */
	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

	public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));

	public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));

	public static final DtoField<String> title = field("title", simpleType(String.class));

	public static final DtoField<String> title2 = field("title2", simpleType(String.class));

	/**
	 * mainCat, catGroup and catSubGroup share the type ArticleCategoryReference, so only their
	 * name strings tell them apart. If an entry is copied and its string is left unchanged, it
	 * compiles without error but describes the wrong property.
	 */
	public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

	/**
	 * The container is given as List.class and the element type as a nested simpleType. Generics
	 * are erased at runtime, so List.class alone would not record that the elements are
	 * FlightReference.
	 */
	public static final DtoField<List<FlightReference>> flights = field("flights",
			collectionType(List.class, simpleType(FlightReference.class)));

	public static final DtoField<List<CustomerLight>> customers = field("customers",
			collectionType(List.class, simpleType(CustomerLight.class)));

	public static final DtoField<TimestampPeriodComplete> period = field("period", simpleType(TimestampPeriodComplete.class));

	public static final DtoField<Timestamp> productionDate = field("productionDate", simpleType(Timestamp.class));

	/**
	 * This and the following Boolean entries use the boxed Boolean.class, so the described value
	 * type is Boolean, which can hold null as well as true or false.
	 */
	public static final DtoField<Boolean> sortByCategory = field("sortByCategory", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeSPML = field("includeSPML", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeAlaCarte = field("includeAlaCarte", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeAdditionals = field("includeAdditionals", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeRegular = field("includeRegular", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeStandard = field("includeStandard", simpleType(Boolean.class));

	public static final DtoField<Boolean> groupBased = field("groupBased", simpleType(Boolean.class));

	public static final DtoField<Boolean> totalItemBased = field("totalItemBased", simpleType(Boolean.class));

	public static final DtoField<Boolean> showCustomerDetails = field("showCustomerDetails", simpleType(Boolean.class));

	public static final DtoField<Boolean> splitByCabinClass = field("splitByCabinClass", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeEmptyRows = field("includeEmptyRows", simpleType(Boolean.class));

	public static final DtoField<Boolean> groupSpecialProductsAlwaysToSpecialGroup = field("groupSpecialProductsAlwaysToSpecialGroup",
			simpleType(Boolean.class));

	/**
	 * productCategory and productGroup both use ProductCategoryReference. recipeMainCat,
	 * recipeGroup, recipeSubGroup and recipeSubSubGroup all use RecipeCategoryReference. As with
	 * the article categories above, a wrong name string in any of them would go unnoticed by the
	 * compiler.
	 */
	public static final DtoField<ProductCategoryReference> productCategory = field("productCategory",
			simpleType(ProductCategoryReference.class));

	public static final DtoField<ProductCategoryReference> productGroup = field("productGroup",
			simpleType(ProductCategoryReference.class));

	public static final DtoField<RecipeCategoryReference> recipeMainCat = field("recipeMainCat",
			simpleType(RecipeCategoryReference.class));

	public static final DtoField<RecipeCategoryReference> recipeGroup = field("recipeGroup",
			simpleType(RecipeCategoryReference.class));

	public static final DtoField<RecipeCategoryReference> recipeSubGroup = field("recipeSubGroup",
			simpleType(RecipeCategoryReference.class));

	public static final DtoField<RecipeCategoryReference> recipeSubSubGroup = field("recipeSubSubGroup",
			simpleType(RecipeCategoryReference.class));

	/**
	 * departments holds CostCenterComplete elements, while the single department entry below is
	 * typed InternalCostCenterComplete. The two are different types, and code that moves a value
	 * between them cannot treat them as interchangeable.
	 */
	public static final DtoField<List<CostCenterComplete>> departments = field("departments",
			collectionType(List.class, simpleType(CostCenterComplete.class)));

	/**
	 * cabinClasses is a list of CabinClassComplete, while the separate cabinClass entry further
	 * down describes one CabinClassComplete. They are two distinct properties with distinct name
	 * strings.
	 */
	public static final DtoField<List<CabinClassComplete>> cabinClasses = field("cabinClasses",
			collectionType(List.class, simpleType(CabinClassComplete.class)));

	public static final DtoField<FlightCategoryComplete> flightCategory = field("flightCategory",
			simpleType(FlightCategoryComplete.class));

	public static final DtoField<InternalCostCenterComplete> department = field("department",
			simpleType(InternalCostCenterComplete.class));

	public static final DtoField<Boolean> toplevelRecipeOnly = field("toplevelRecipeOnly", simpleType(Boolean.class));

	public static final DtoField<Boolean> portrait = field("portrait", simpleType(Boolean.class));

	public static final DtoField<Boolean> useDefaultDepartmentWhenNoneIsSet = field("useDefaultDepartmentWhenNoneIsSet",
			simpleType(Boolean.class));

	public static final DtoField<HaulTypeComplete> flightHaulType = field("flightHaulType", simpleType(HaulTypeComplete.class));

	public static final DtoField<Boolean> mergeAllClasses = field("mergeAllClasses", simpleType(Boolean.class));

	public static final DtoField<Boolean> mergeCrewToPaxClass = field("mergeCrewToPaxClass", simpleType(Boolean.class));

	public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass", simpleType(CabinClassComplete.class));

	public static final DtoField<Boolean> showTimePerItem = field("showTimePerItem", simpleType(Boolean.class));

	public static final DtoField<Boolean> mergePaxLegs = field("mergePaxLegs", simpleType(Boolean.class));

	public static final DtoField<Boolean> mergeCrewLegs = field("mergeCrewLegs", simpleType(Boolean.class));

	public static final DtoField<Boolean> mergePaxClassByGroup = field("mergePaxClassByGroup", simpleType(Boolean.class));

	public static final DtoField<PreparationGroupComplete> recipePreparationType = field("recipePreparationType",
			simpleType(PreparationGroupComplete.class));

	public static final DtoField<Boolean> includeArticles = field("includeArticles", simpleType(Boolean.class));

	public static final DtoField<Boolean> fullLoad = field("fullLoad", simpleType(Boolean.class));

	public static final DtoField<Boolean> halalState = field("halalState", simpleType(Boolean.class));

	public static final DtoField<Boolean> useDefaultDepartmentForRecipeInRecipe = field("useDefaultDepartmentForRecipeInRecipe",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> printTSUVersion = field("printTSUVersion", simpleType(Boolean.class));

	public static final DtoField<Boolean> haccpVersion = field("haccpVersion", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeProducedFlights = field("includeProducedFlights", simpleType(Boolean.class));

	public static final DtoField<Boolean> ignoreEmptyFlightsAndCustomers = field("ignoreEmptyFlightsAndCustomers",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> includeReserve = field("includeReserve", simpleType(Boolean.class));

	public static final DtoField<Boolean> mergeRecipe = field("mergeRecipe", simpleType(Boolean.class));

	public static final DtoField<Boolean> mergeProducts = field("mergeProducts", simpleType(Boolean.class));

	/**
	 * The private constructor, together with the final class, means no instance can exist, so the
	 * constants are reached only statically.
	 */
	private KitchenForecastReportConfiguration_() {
	}

}
