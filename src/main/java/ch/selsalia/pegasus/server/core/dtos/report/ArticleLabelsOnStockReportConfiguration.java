/*
 * Carries the input for a PDF article label report on stock. The constructor fixes the report type
 * and format with a null stylesheet. Callers supply a map from each article to a quantity, the
 * store, and the label options: whether to calculate needed labels, the label count, bar code
 * inclusion and a start position. The class does not relate the fields to each other; it only
 * stores what the setters receive.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Map;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ArticleLabelsOnStockReportConfiguration extends AReportConfiguration {

    /**
     * Null until setArticles is called, and the passed map is kept as is. Its keys are article
     * references, so lookups depend on how BasicArticleReference defines equality.
     */
    private Map<BasicArticleReference, QuantityComplete> articles;

    private StoreReference store;

    /**
     * The primitive fields default to false and zero until they are set.
     */
    private boolean calculateNeededLabels;

    private int numberOfLabels;

    private boolean includeBarCode;

    private int startPosition;

    public ArticleLabelsOnStockReportConfiguration() {
        super(ReportTypeE.ARTICLE_STORE_INFO_SHEET, ReportingOutputFormatE.PDF, null);
    }

    public Map<BasicArticleReference, QuantityComplete> getArticles() {
        return this.articles;
    }

    public void setArticles(final Map<BasicArticleReference, QuantityComplete> articles) {
        this.articles = articles;
    }

    public boolean getIncludeBarCode() {
        return this.includeBarCode;
    }

    public void setIncludeBarCode(final boolean includeBarCode) {
        this.includeBarCode = includeBarCode;
    }

    public int getStartPosition() {
        return this.startPosition;
    }

    public void setStartPosition(final int startPosition) {
        this.startPosition = startPosition;
    }

    public StoreReference getStore() {
        return this.store;
    }

    public void setStore(final StoreReference store) {
        this.store = store;
    }

    public boolean getCalculateNeededLabels() {
        return this.calculateNeededLabels;
    }

    public void setCalculateNeededLabels(final boolean calculateNeededLabels) {
        this.calculateNeededLabels = calculateNeededLabels;
    }

    public int getNumberOfLabels() {
        return this.numberOfLabels;
    }

    public void setNumberOfLabels(final int numberOfLabels) {
        this.numberOfLabels = numberOfLabels;
    }

}
