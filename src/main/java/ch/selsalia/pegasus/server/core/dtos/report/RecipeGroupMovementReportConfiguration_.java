/*
 * Names and types the fields of RecipeGroupMovementReportConfiguration as static DtoField
 * constants built by the inherited field and simpleType helpers, so code can address a field
 * without spelling its name by hand. The first eight constants are the same in every report
 * metamodel here. group and groupArticle are the movement-specific ones.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RecipeGroupMovementReportConfiguration_ extends DtoModelFactory {

    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

    public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));

    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));

    public static final DtoField<String> title = field("title", simpleType(String.class));

    public static final DtoField<String> title2 = field("title2", simpleType(String.class));

    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));

    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

    /**
     * Uses the movement group reference type, matching the group field of the configuration class.
     */
    public static final DtoField<RecipeStockMovementGroupReference> group = field("group", simpleType(RecipeStockMovementGroupReference.class));

    public static final DtoField<Boolean> groupArticle = field("groupArticle", simpleType(Boolean.class));

    /**
     * Private, so no instance is created from outside; the class is only a set of constants.
     */
    private RecipeGroupMovementReportConfiguration_() {
    }

}
