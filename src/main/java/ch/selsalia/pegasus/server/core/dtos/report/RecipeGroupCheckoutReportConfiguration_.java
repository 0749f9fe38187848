/*
 * Lists the fields of RecipeGroupCheckoutReportConfiguration as typed DtoField constants, each
 * made by pairing the field name with its type through the inherited field and simpleType helpers.
 * The first eight entries recur unchanged in every report metamodel here. The ones after
 * catSubGroup match the fields declared in the checkout configuration itself.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RecipeGroupCheckoutReportConfiguration_ extends DtoModelFactory {

    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

    public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));

    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));

    public static final DtoField<String> title = field("title", simpleType(String.class));

    public static final DtoField<String> title2 = field("title2", simpleType(String.class));

    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

    /**
     * Each name string spells the field exactly as declared in the configuration class, so keep
     * the two in step when renaming a field.
     */
    public static final DtoField<RecipeStockCheckoutGroupReference> group = field("group", simpleType(RecipeStockCheckoutGroupReference.class));

    /**
     * Listed between group and includeCharge, matching the declaration order in the configuration
     * class.
     */
    public static final DtoField<Boolean> includeCustomerData = field("includeCustomerData", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeCharge = field("includeCharge", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeExpiryDate = field("includeExpiryDate", simpleType(Boolean.class));

    /**
     * The private constructor keeps the class from being instantiated from outside; only its
     * static constants are used.
     */
    private RecipeGroupCheckoutReportConfiguration_() {
    }

}
