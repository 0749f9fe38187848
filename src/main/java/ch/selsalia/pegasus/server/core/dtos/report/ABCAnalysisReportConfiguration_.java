/*
 * Declares static field descriptors for ABCAnalysisReportConfiguration, one DtoField per property,
 * built through DtoModelFactory's field, simpleType and collectionType helpers. The first eight
 * constants repeat the properties declared in AReportConfiguration, in the same order as
 * AReportConfiguration_. The remaining ten follow the fields that ABCAnalysisReportConfiguration
 * declares itself, also in declaration order. Nothing here is derived from those classes, so the
 * lists only match as long as both sides are kept in step.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ABCAnalysisReportConfiguration_ extends DtoModelFactory {

    /**
     * These eight cover the inherited properties; the subclass is described as one flat list
     * instead of by referring to AReportConfiguration_.
     */
    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));
    public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));
    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));
    public static final DtoField<String> title = field("title", simpleType(String.class));
    public static final DtoField<String> title2 = field("title2", simpleType(String.class));
    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));
    public static final DtoField<BasicArticleSearchConfiguration> articleConfig = field("articleConfig", simpleType(BasicArticleSearchConfiguration.class));
    public static final DtoField<StoreSearchConfiguration> storeConfig = field("storeConfig", simpleType(StoreSearchConfiguration.class));
    /**
     * The flags use the boxed Boolean type, matching the nullable Boolean fields of the DTO, which
     * are written there as XML attributes.
     */
    public static final DtoField<Boolean> includeOverflow = field("includeOverflow", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeZeroValue = field("includeZeroValue", simpleType(Boolean.class));
    public static final DtoField<Boolean> transactionPrice = field("transactionPrice", simpleType(Boolean.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public static final DtoField<Boolean> allArticles = field("allArticles", simpleType(Boolean.class));
    public static final DtoField<Boolean> useStoreSearch = field("useStoreSearch", simpleType(Boolean.class));
    /**
     * stores is the only collection property here: a List descriptor wrapping a StoreReference
     * element descriptor.
     */
    public static final DtoField<List<StoreReference>> stores = field("stores", collectionType(List.class, simpleType(StoreReference.class)));
    public static final DtoField<ArticleReportTypeE> type = field("type", simpleType(ArticleReportTypeE.class));

    private ABCAnalysisReportConfiguration_() {

    }

}
