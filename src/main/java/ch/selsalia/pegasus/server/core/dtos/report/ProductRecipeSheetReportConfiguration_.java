/*
 * Lists the fields of ProductRecipeSheetReportConfiguration as static typed descriptors, so other
 * code can name a field by a constant instead of a raw string. Each constant pairs a field name
 * with its declared type and is built once, when the class loads, through the inherited field,
 * simpleType and collectionType helpers. Besides the recipe options it repeats reportType, format,
 * stylesheet, title, title2, the three category fields and dto, which the configuration class does
 * not declare itself. Each name string must match its field name exactly, so renaming a field
 * there means changing the string here.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ProductRecipeSheetReportConfiguration_ extends DtoModelFactory {

    public static final DtoField<ReportTypeE> reportType = field( "reportType", simpleType(ReportTypeE.class) );

    public static final DtoField<ReportingOutputFormatE> format = field(
            "format", simpleType(ReportingOutputFormatE.class) );

    public static final DtoField<ReportFileComplete> stylesheet = field(
            "stylesheet", simpleType(ReportFileComplete.class) );

    public static final DtoField<String> title = field( "title", simpleType(String.class) );

    public static final DtoField<String> title2 = field( "title2", simpleType(String.class) );

    public static final DtoField<ArticleCategoryReference> mainCat = field(
            "mainCat", simpleType(ArticleCategoryReference.class) );

    public static final DtoField<ArticleCategoryReference> catGroup = field(
            "catGroup", simpleType(ArticleCategoryReference.class) );

    public static final DtoField<ArticleCategoryReference> catSubGroup = field(
            "catSubGroup", simpleType(ArticleCategoryReference.class) );

    /**
     * Typed as IDTO, wider than the V extends ADTO bound on the configuration class, because a
     * static constant cannot refer to the class's type parameter.
     */
    public static final DtoField<IDTO> dto = field( "dto", simpleType(IDTO.class) );

    public static final DtoField<Boolean> includeCost = field( "includeCost", simpleType(Boolean.class) );

    public static final DtoField<Boolean> includeBrutto = field( "includeBrutto", simpleType(Boolean.class) );

    public static final DtoField<Boolean> includeNetto = field( "includeNetto", simpleType(Boolean.class) );

    public static final DtoField<Boolean> includeAllergens = field( "includeAllergens", simpleType(Boolean.class) );

    public static final DtoField<Boolean> includeAdditives = field( "includeAdditives", simpleType(Boolean.class) );

    public static final DtoField<Boolean> includeTraces = field( "includeTraces", simpleType(Boolean.class) );

    public static final DtoField<Boolean> includeOthers = field( "includeOthers", simpleType(Boolean.class) );

    public static final DtoField<Boolean> includeTender = field( "includeTender", simpleType(Boolean.class) );

    public static final DtoField<Boolean> includeImage = field( "includeImage", simpleType(Boolean.class) );

    public static final DtoField<Boolean> includePurchaseWaste = field(
            "includePurchaseWaste", simpleType(Boolean.class) );

    public static final DtoField<Boolean> showProductGroupAndRecipes = field(
            "showProductGroupAndRecipes", simpleType(Boolean.class) );

    public static final DtoField<Integer> targetCount = field( "targetCount", simpleType(Integer.class) );

    /**
     * A list field is described with collectionType wrapped around the element type, so the
     * descriptor records both List and RecipeReference instead of a bare List.
     */
    public static final DtoField<List<RecipeReference>> subRecipes = field(
            "subRecipes", collectionType(List.class, simpleType(RecipeReference.class)) );

    /**
     * Declared as Timestamp, the Java type of the field, not the text form that its XML adapter
     * writes.
     */
    public static final DtoField<Timestamp> dueDate = field( "dueDate", simpleType(Timestamp.class) );

    private ProductRecipeSheetReportConfiguration_() {
        // DtoModelFactory w/o instance
    }

}
