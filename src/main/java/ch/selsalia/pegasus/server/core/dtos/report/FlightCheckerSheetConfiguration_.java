/*
 * Describes the properties of FlightCheckerSheetConfiguration as typed constants, so other code
 * can name a property through a DtoField instead of a bare string. Each constant is built once,
 * when the class loads, by the inherited field helper from a property name and a type descriptor.
 * The class is final and its constructor is private, so it is used only through its static
 * members. All constants are Boolean except the first nine, which cover report settings that the
 * configuration class does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Extending DtoModelFactory lets the initializers below call field, simpleType and collectionType
 * without qualification.
 */
public final class FlightCheckerSheetConfiguration_  extends DtoModelFactory{

	/**
	 * The private constructor keeps instances from being made; everything here is static.
	 */
	private FlightCheckerSheetConfiguration_() {
	}

	/**
	 * reportType, format and stylesheet carry the same types as the three arguments that
	 * FlightCheckerSheetConfiguration passes to its superclass constructor.
	 */
	public static final DtoField<ReportTypeE>               reportType                                               = field("reportType",
			simpleType(ReportTypeE.class));
	public static final DtoField<ReportingOutputFormatE>    format                                                   = field("format",
			simpleType(ReportingOutputFormatE.class));
	public static final DtoField<ReportFileComplete>        stylesheet                                               = field("stylesheet",
			simpleType(ReportFileComplete.class));
	/**
	 * title, title2, mainCat, catGroup, catSubGroup and dto match no field declared in
	 * FlightCheckerSheetConfiguration itself. The three category constants are all typed
	 * ArticleCategoryReference.
	 */
	public static final DtoField<String>                    title                                                    = field("title",
			simpleType(String.class));
	public static final DtoField<String>                    title2                                                   = field("title2",
			simpleType(String.class));
	public static final DtoField<ArticleCategoryReference>  mainCat                                                  = field("mainCat",
			simpleType(ArticleCategoryReference.class));
	public static final DtoField<ArticleCategoryReference>  catGroup                                                 = field("catGroup",
			simpleType(ArticleCategoryReference.class));
	public static final DtoField<ArticleCategoryReference>  catSubGroup                                              = field("catSubGroup",
			simpleType(ArticleCategoryReference.class));
	/**
	 * dto is typed with the general IDTO rather than FlightReference, so a value read through this
	 * constant comes back as IDTO and needs a cast before flight-specific use.
	 */
	public static final DtoField<IDTO>                      dto                                                      = field("dto",
			simpleType(IDTO.class));
	/**
	 * From here on, each Boolean constant pairs with a field of the same name in
	 * FlightCheckerSheetConfiguration. The string has to match that field letter for letter,
	 * underscores included, and the compiler does not check this, so a field rename needs the same
	 * edit here.
	 */
	public static final DtoField<Boolean>                   includeOverviewSheet                                     = field("includeOverviewSheet",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductSheet                                      = field("includeProductSheet",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsAll                                       = field("includeProductsAll",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsMealsOnly                                 = field("includeProductsMealsOnly",
			simpleType(Boolean.class));
	/**
	 * The name string moves to the next line only because of its length; the constant is built the
	 * same way as the others.
	 */
	public static final DtoField<Boolean>                   includeProductsMealsWithMealTypeOnly                     = field(
			"includeProductsMealsWithMealTypeOnly", simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsMealsWithoutMealTypeOnly                  = field(
			"includeProductsMealsWithoutMealTypeOnly", simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsStandardsOnly                             = field("includeProductsStandardsOnly",
			simpleType(Boolean.class));
	/**
	 * These split constants mirror the five plain product constants, first with the _splitByClass
	 * suffix and then with _splitByGalley, in the same order as the fields.
	 */
	public static final DtoField<Boolean>                   includeProductsAll_splitByClass                          = field(
			"includeProductsAll_splitByClass", simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsMealsOnly_splitByClass                    = field(
			"includeProductsMealsOnly_splitByClass", simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsMealsWithMealTypeOnly_splitByClass        = field(
			"includeProductsMealsWithMealTypeOnly_splitByClass", simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsMealsWithoutMealTypeOnly_splitByClass     = field(
			"includeProductsMealsWithoutMealTypeOnly_splitByClass", simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsStandardsOnly_splitByClass                = field(
			"includeProductsStandardsOnly_splitByClass", simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsAll_splitByGalley                         = field(
			"includeProductsAll_splitByGalley", simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsMealsOnly_splitByGalley                   = field(
			"includeProductsMealsOnly_splitByGalley", simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsMealsWithMealTypeOnly_splitByGalley       = field(
			"includeProductsMealsWithMealTypeOnly_splitByGalley", simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsMealsWithoutMealTypeOnly_splitByGalley    = field(
			"includeProductsMealsWithoutMealTypeOnly_splitByGalley", simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeProductsStandardsOnly_splitByGalley               = field(
			"includeProductsStandardsOnly_splitByGalley", simpleType(Boolean.class));
	/**
	 * These sheet constants follow the same name-plus-Boolean pattern, one for each remaining
	 * switch in the configuration.
	 */
	public static final DtoField<Boolean>                   includeLabelSheet                                        = field("includeLabelSheet",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeDeliverySlip                                      = field("includeDeliverySlip",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeEquipmentChecker                                  = field("includeEquipmentChecker",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeMeals                                             = field("includeMeals",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeStandards                                         = field("includeStandards",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeGalleyMap                                         = field("includeGalleyMap",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   finalizePaxType                                          = field("finalizePaxType",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeKitchenForecast                                   = field("includeKitchenForecast",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeAllDepartments                                    = field("includeAllDepartments",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeArticles                                          = field("includeArticles",
			simpleType(Boolean.class));
	public static final DtoField<Boolean>                   includeMealsByTypeAndRatio                               = field("includeMealsByTypeAndRatio",
			simpleType(Boolean.class));
	/**
	 * The last constant, which completes the set of Boolean switches declared in
	 * FlightCheckerSheetConfiguration.
	 */
	public static final DtoField<Boolean>                   includeSpmlCheckList                                     = field("includeSpmlCheckList",
			simpleType(Boolean.class));

}
