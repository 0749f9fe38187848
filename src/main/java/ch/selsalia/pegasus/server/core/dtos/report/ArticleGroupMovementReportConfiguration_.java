/*
 * Declares static typed descriptors for ArticleGroupMovementReportConfiguration, one per property,
 * each created by the inherited field helper from the property name and a simpleType of its class.
 * The first eight name properties the DTO class does not declare itself, so they are inherited,
 * while group and groupArticle match its own fields. A renamed DTO field needs its string here
 * changed to match.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleGroupMovementReportConfiguration_ extends DtoModelFactory {

    /**
     * Private so this final class cannot be instantiated.
     */
    private ArticleGroupMovementReportConfiguration_() {
    }

    public static final DtoField<ReportTypeE> reportType =
        field("reportType", simpleType(ReportTypeE.class));
    public static final DtoField<ReportingOutputFormatE> format =
        field("format", simpleType(ReportingOutputFormatE.class));
    public static final DtoField<ReportFileComplete> stylesheet =
        field("stylesheet", simpleType(ReportFileComplete.class));
    public static final DtoField<String> title =
        field("title", simpleType(String.class));
    public static final DtoField<String> title2 =
        field("title2", simpleType(String.class));
    public static final DtoField<ArticleCategoryReference> mainCat =
        field("mainCat", simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catGroup =
        field("catGroup", simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catSubGroup =
        field("catSubGroup", simpleType(ArticleCategoryReference.class));
    /**
     * Typed with StockMovementGroupReference, the same class as the DTO's group field, so values
     * passed through this descriptor fit that field.
     */
    public static final DtoField<StockMovementGroupReference> group =
        field("group", simpleType(StockMovementGroupReference.class));
    public static final DtoField<Boolean> groupArticle =
        field("groupArticle", simpleType(Boolean.class));

}
