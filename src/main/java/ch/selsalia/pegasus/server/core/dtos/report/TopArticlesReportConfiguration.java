/*
 * Configures the top-articles report. It always starts with report type TOP_ARTICLES, PDF output
 * and no stylesheet, and carries article and store search criteria, a period, an
 * ArticleReportTypeE choice and ranking options. Under FIELD access, the flags and the count
 * become XML attributes, while the search configurations, type and period become child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class TopArticlesReportConfiguration extends AReportConfiguration {

    /**
     * This field and storeConfig have no XmlAttribute, so they are marshalled as nested elements
     * rather than attributes.
     */
    private BasicArticleSearchConfiguration articleConfig;

    private StoreSearchConfiguration storeConfig;

    @XmlAttribute
    private Boolean transactionPrice = false;
    /**
     * Defaults to 10. The field is an Integer, so it can be null, and the setter stores zero,
     * negative or null values unchanged with no range check.
     */
    @XmlAttribute
    private Integer topCount = 10;
    private ArticleReportTypeE type;
    private PeriodComplete period;
    /**
     * Unlike transactionPrice, this flag starts as true, so a document that omits the attribute
     * gets true.
     */
    @XmlAttribute
    private Boolean allArticles = true;

    /**
     * Fixes the report type and PDF format at construction. The setters inherited from the base
     * class are the only way to change them afterwards.
     */
    public TopArticlesReportConfiguration() { super(ReportTypeE.TOP_ARTICLES, ReportingOutputFormatE.PDF, null); }

    public BasicArticleSearchConfiguration getArticleConfig() { return articleConfig; }

    public void setArticleConfig(BasicArticleSearchConfiguration articleConfig) { this.articleConfig = articleConfig; }

    public StoreSearchConfiguration getStoreConfig() { return storeConfig; }

    public void setStoreConfig(StoreSearchConfiguration storeConfig) {
        this.storeConfig = storeConfig;
    }

    public Boolean getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(Boolean transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public Integer getTopCount() {
        return topCount;
    }

    public void setTopCount(Integer topCount) {
        this.topCount = topCount;
    }

    public ArticleReportTypeE getType() {
        return type;
    }

    public void setType(ArticleReportTypeE type) {
        this.type = type;
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    public Boolean getAllArticles() {
        return allArticles;
    }

    public void setAllArticles(Boolean allArticles) {
        this.allArticles = allArticles;
    }
}
