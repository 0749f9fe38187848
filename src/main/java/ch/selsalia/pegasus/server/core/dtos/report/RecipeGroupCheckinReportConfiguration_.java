/*
 * Describes the fields of the recipe check-in report configuration as named, typed constants. Each
 * constant is built with the field and simpleType helpers inherited from DtoModelFactory, so other
 * code can refer to a field through a constant instead of a bare string. The first eight entries
 * carry the report type, output format, stylesheet, titles and article category filters. group,
 * includeCharge and includeExpiryDate are the check-in specific ones.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RecipeGroupCheckinReportConfiguration_ extends DtoModelFactory {

    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

    public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));

    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));

    public static final DtoField<String> title = field("title", simpleType(String.class));

    public static final DtoField<String> title2 = field("title2", simpleType(String.class));

    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

    /**
     * Typed with the check-in group reference, unlike the checkout and movement metamodels, which
     * each use their own group reference type.
     */
    public static final DtoField<RecipeStockCheckinGroupReference> group = field("group", simpleType(RecipeStockCheckinGroupReference.class));

    public static final DtoField<Boolean> includeCharge = field("includeCharge", simpleType(Boolean.class));

    public static final DtoField<Boolean> includeExpiryDate = field("includeExpiryDate", simpleType(Boolean.class));

    /**
     * Private, so the class only serves as a holder of static constants and cannot be instantiated
     * from outside.
     */
    private RecipeGroupCheckinReportConfiguration_() {
    }

}
