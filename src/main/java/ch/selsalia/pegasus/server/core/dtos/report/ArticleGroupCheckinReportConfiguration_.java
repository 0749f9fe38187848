/*
 * Holds static typed descriptors, one per property of ArticleGroupCheckinReportConfiguration, each
 * built by the inherited field helper from the property's name and a simpleType descriptor of its
 * class. The strings must match the DTO's field names exactly. The first eight cover properties
 * the DTO class does not declare itself, so they refer to inherited ones, while group onward
 * mirror its own fields.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleGroupCheckinReportConfiguration_ extends DtoModelFactory {

    /**
     * Private and empty so this final holder is never instantiated and only exposes its static
     * fields.
     */
    private ArticleGroupCheckinReportConfiguration_() {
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
    public static final DtoField<StockCheckinGroupReference> group =
        field("group", simpleType(StockCheckinGroupReference.class));
    public static final DtoField<Boolean> groupArticle =
        field("groupArticle", simpleType(Boolean.class));
    /**
     * The DTO stores includeCharge and includeExpiryDate as primitive boolean, yet their
     * descriptors use the boxed Boolean class, because a generic DtoField cannot take a primitive
     * type argument.
     */
    public static final DtoField<Boolean> includeCharge =
        field("includeCharge", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeExpiryDate =
        field("includeExpiryDate", simpleType(Boolean.class));

}
