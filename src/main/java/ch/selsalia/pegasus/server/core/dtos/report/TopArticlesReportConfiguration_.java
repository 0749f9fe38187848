/*
 * Descriptor constants for TopArticlesReportConfiguration, created through DtoModelFactory from a
 * property name and a class. The first eight form the shared block that every report descriptor
 * class in this package repeats. The rest pair one to one with the configuration's fields, using
 * the same name and the declared type as the generic parameter, for example Integer for topCount
 * and ArticleReportTypeE for type. The link is only a string, so a renamed field needs its string
 * updated here as well.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TopArticlesReportConfiguration_ extends DtoModelFactory {
    public final static DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));
    public final static DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));
    public final static DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));
    public final static DtoField<java.lang.String> title = field("title", simpleType(java.lang.String.class));
    public final static DtoField<java.lang.String> title2 = field("title2", simpleType(java.lang.String.class));
    public final static DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));
    public final static DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));
    public final static DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

    /**
     * Even the nested search configurations and the period are described with simpleType, the same
     * as the scalar fields. Defaults such as topCount 10 or allArticles true are not recorded
     * here; they come only from the configuration class's initializers.
     */
    public final static DtoField<BasicArticleSearchConfiguration> articleConfig = field("articleConfig", simpleType(BasicArticleSearchConfiguration.class));
    public final static DtoField<StoreSearchConfiguration> storeConfig = field("storeConfig", simpleType(StoreSearchConfiguration.class));
    public final static DtoField<java.lang.Boolean> transactionPrice = field("transactionPrice", simpleType(java.lang.Boolean.class));
    public final static DtoField<java.lang.Integer> topCount = field("topCount", simpleType(java.lang.Integer.class));
    public final static DtoField<ArticleReportTypeE> type = field("type", simpleType(ArticleReportTypeE.class));
    public final static DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public final static DtoField<java.lang.Boolean> allArticles = field("allArticles", simpleType(java.lang.Boolean.class));

    /**
     * Only the static descriptors are used, so the private constructor blocks instances.
     */
    private TopArticlesReportConfiguration_() {
        // Helper class, no instantiation needed
    }
}
