/*
 * Exposes a typed DtoField constant for each property of RecipeFactsheetConfigurationComplete: the
 * shared report settings, the dto, the thirteen Boolean section flags, and the quantity,
 * sub-recipe list, variant, dates and full recipe. Each constant joins the property name with a
 * type descriptor from the inherited helpers. The name string and the generic parameter must
 * therefore agree with the real field.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class RecipeFactsheetConfigurationComplete_ extends DtoModelFactory {

    /**
     * These eight leading constants are the same in every metamodel class of this package.
     */
    public static final DtoField<ReportTypeE> reportType = field( "reportType", simpleType( ReportTypeE.class ) );

    public static final DtoField<ReportingOutputFormatE> format = field( "format", simpleType( ReportingOutputFormatE.class ) );

    public static final DtoField<ReportFileComplete> stylesheet = field( "stylesheet", simpleType( ReportFileComplete.class ) );

    public static final DtoField<String> title = field( "title", simpleType( String.class ) );

    public static final DtoField<String> title2 = field( "title2", simpleType( String.class ) );

    public static final DtoField<ArticleCategoryReference> mainCat = field( "mainCat", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<ArticleCategoryReference> catGroup = field( "catGroup", simpleType( ArticleCategoryReference.class ) );

    public static final DtoField<ArticleCategoryReference> catSubGroup = field( "catSubGroup", simpleType( ArticleCategoryReference.class ) );

    /**
     * dto is typed as IDTO, the bound, although the configuration is parameterised with
     * RecipeReference.
     */
    public static final DtoField<IDTO> dto = field( "dto", simpleType( IDTO.class ) );

    /**
     * The constants after dto follow the declaration order of the configuration class's fields,
     * with includeSummary last, as it is there.
     */
    public static final DtoField<Boolean> includeCosts = field( "includeCosts", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeCostDetails = field( "includeCostDetails", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeProcessCosts = field( "includeProcessCosts", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeProcessCostDetails = field( "includeProcessCostDetails", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeAllergens = field( "includeAllergens", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeAdditives = field( "includeAdditives", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeTraces = field( "includeTraces", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeOthers = field( "includeOthers", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeImage = field( "includeImage", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeBrutto = field( "includeBrutto", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includeNetto = field( "includeNetto", simpleType( Boolean.class ) );

    public static final DtoField<Boolean> includePurchaseWaste = field( "includePurchaseWaste", simpleType( Boolean.class ) );

    /**
     * reformulate is described as a single QuantityComplete value, not as a collection.
     */
    public static final DtoField<QuantityComplete> reformulate = field( "reformulate", simpleType( QuantityComplete.class ) );

    /**
     * This is the only descriptor built with collectionType: it wraps simpleType(RecipeReference)
     * in a List descriptor that matches the List<RecipeReference> field, so both the element type
     * and the container type are recorded.
     */
    public static final DtoField<List<RecipeReference>> subRecipes = field( "subRecipes", collectionType( List.class, simpleType( RecipeReference.class ) ) );

    public static final DtoField<RecipeVariantReference> selectedVariant = field( "selectedVariant", simpleType( RecipeVariantReference.class ) );

    /**
     * dueDate is described as a Timestamp, while the two dates after it are java.sql.Date,
     * matching the declared types of the fields.
     */
    public static final DtoField<Timestamp> dueDate = field( "dueDate", simpleType( Timestamp.class ) );

    public static final DtoField<Date> preparationDate = field( "preparationDate", simpleType( Date.class ) );

    public static final DtoField<Date> expiryDate = field( "expiryDate", simpleType( Date.class ) );

    /**
     * recipe is the full RecipeComplete, a property separate from the reference held in dto.
     */
    public static final DtoField<RecipeComplete> recipe = field( "recipe", simpleType( RecipeComplete.class ) );

    public static final DtoField<Boolean> includeSummary = field( "includeSummary", simpleType( Boolean.class ) );

    /**
     * The private constructor leaves the static fields as the only use of this class.
     */
    private RecipeFactsheetConfigurationComplete_() {
    }

}
