/*
 * Holds the settings for the article stock swap report: the report type fixed in the constructor
 * and one period, bound to XML through JAXB field access.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleStockSwapAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    private PeriodComplete period;

    public ArticleStockSwapAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.ArticleStockSwap);
    }

    /**
     * Adds nothing, so this report contributes no labelled pairs even when a period is set.
     */
    @Override
    protected void getConfiguration(final List<Tuple<String, Object>> list) {
    }

    public void setPeriod(final PeriodComplete period) {
        this.period = period;
    }

    public PeriodComplete getPeriod() {
        return this.period;
    }
}
