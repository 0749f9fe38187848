/*
 * Declares a metamodel of typed field descriptors for the product catalog report configuration.
 * Each public static final DtoField constant is built with DtoModelFactory's field and simpleType
 * helpers from the property name as a string and its Java class. The constants are created once,
 * in declaration order, when the class is initialised. The private constructor prevents instances,
 * so the class is used only through its statics, giving code a typed constant per property instead
 * of a raw name.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class ProductCatalogReportConfiguration_ extends DtoModelFactory {

	/**
	 * no instance
	 */
	private ProductCatalogReportConfiguration_() {

	}

	/**
	 * The first nine constants, reportType through dto, name properties that are not declared
	 * among ProductCatalogReportConfiguration's own fields. From showIngredients on, each string
	 * is spelled exactly like the field it mirrors.
	 */
	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

	public static final DtoField<ReportingOutputFormatE> format = field("format",
			simpleType(ReportingOutputFormatE.class));

	public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet",
			simpleType(ReportFileComplete.class));

	public static final DtoField<String> title = field("title", simpleType(String.class));

	public static final DtoField<String> title2 = field("title2", simpleType(String.class));

	public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup",
			simpleType(ArticleCategoryReference.class));

	/**
	 * Typed with IDTO rather than with the configuration's type parameter V, which this metamodel
	 * does not carry.
	 */
	public static final DtoField<IDTO> dto = field("dto", simpleType(IDTO.class));

	public static final DtoField<Boolean> showIngredients = field("showIngredients", simpleType(Boolean.class));

	public static final DtoField<Boolean> showRecipeDetails = field("showRecipeDetails", simpleType(Boolean.class));

	public static final DtoField<Boolean> showRecipeContent = field("showRecipeContent", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeAllergenes = field("includeAllergenes", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeIndex = field("includeIndex", simpleType(Boolean.class));

	public static final DtoField<Boolean> smallHeader = field("smallHeader", simpleType(Boolean.class));

	public static final DtoField<Boolean> printGroupImages = field("printGroupImages", simpleType(Boolean.class));

	/**
	 * The string keeps the field's exact spelling, showProductDescrption, so renaming either side
	 * needs the same change on the other.
	 */
	public static final DtoField<Boolean> showProductDescrption = field("showProductDescrption",
			simpleType(Boolean.class));

	/**
	 * Uses java.sql.Date, matching the dueDate field's declared type rather than java.util.Date.
	 */
	public static final DtoField<Date> dueDate = field("dueDate", simpleType(Date.class));

	public static final DtoField<Boolean> showTraces = field("showTraces", simpleType(Boolean.class));

	public static final DtoField<Boolean> showAdditive = field("showAdditive", simpleType(Boolean.class));

	public static final DtoField<Boolean> showOthers = field("showOthers", simpleType(Boolean.class));

	public static final DtoField<Boolean> useEnglishName = field("useEnglishName", simpleType(Boolean.class));

	public static final DtoField<Boolean> includePrices = field("includePrices", simpleType(Boolean.class));

	public static final DtoField<Boolean> showItemNumbers = field("showItemNumbers", simpleType(Boolean.class));

	public static final DtoField<Boolean> rebuildCatalog = field("rebuildCatalog", simpleType(Boolean.class));

	public static final DtoField<Boolean> sortByMealPlan = field("sortByMealPlan", simpleType(Boolean.class));

	/**
	 * The DtoField type argument and the class literal given to simpleType must agree with each
	 * other and with the field's declared type, String here.
	 */
	public static final DtoField<String> cycleDefinition = field("cycleDefinition", simpleType(String.class));

	public static final DtoField<Boolean> showComponentComments = field("showComponentComments",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> showQuantity = field("showQuantity", simpleType(Boolean.class));

	public static final DtoField<Boolean> useHighDefImage = field("useHighDefImage", simpleType(Boolean.class));

	public static final DtoField<Boolean> sortIngredientByNumber = field("sortIngredientByNumber",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> sortIngredientByName = field("sortIngredientByName",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> sortIngredientByQuantity = field("sortIngredientByQuantity",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> sortIngredientBySequence = field("sortIngredientBySequence",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> useArticleName = field("useArticleName", simpleType(Boolean.class));

	/**
	 * The last descriptor. Adding a field to the configuration needs a matching constant here with
	 * the same name string and class.
	 */
	public static final DtoField<Boolean> useProductCatalogName = field("useProductCatalogName",
			simpleType(Boolean.class));


}
