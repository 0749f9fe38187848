/*
 * Declares static typed descriptors for ArticleLabelsOnStockReportConfiguration, each created by
 * the inherited field helper from a property name and a type descriptor. The names must equal the
 * DTO's field names. reportType through catSubGroup are not declared in that class and so refer to
 * inherited properties, while articles through startPosition mirror its own fields in the same
 * order.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Map;

public final class ArticleLabelsOnStockReportConfiguration_ extends DtoModelFactory {

    /**
     * Private empty constructor, so this final class is only a container for static fields.
     */
    private ArticleLabelsOnStockReportConfiguration_() {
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
     * The map property is described with mapType, which combines the Map container class with one
     * descriptor for the BasicArticleReference keys and one for the QuantityComplete values.
     */
    public static final DtoField<Map<BasicArticleReference, QuantityComplete>> articles =
        field("articles", mapType(Map.class,
            simpleType(BasicArticleReference.class), simpleType(QuantityComplete.class)));
    public static final DtoField<StoreReference> store =
        field("store", simpleType(StoreReference.class));
    /**
     * The DTO holds these four as primitives, so the descriptors use the boxed Boolean and Integer
     * classes, the only form a generic type argument accepts.
     */
    public static final DtoField<Boolean> calculateNeededLabels =
            field("calculateNeededLabels", simpleType(Boolean.class));
    public static final DtoField<Integer> numberOfLabels =
            field("numberOfLabels", simpleType(Integer.class));
    public static final DtoField<Boolean> includeBarCode =
            field("includeBarCode", simpleType(Boolean.class));
    public static final DtoField<Integer> startPosition =
            field("startPosition", simpleType(Integer.class));

}
