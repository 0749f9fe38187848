/*
 * Holds the settings for the customs documents report: the report type fixed in the constructor
 * and one period. The class carries no JAXB annotations.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.List;

public class CustomsDocumentsAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    private PeriodComplete period;

    public CustomsDocumentsAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.CustomsDocuments);
    }

    /**
     * Reads the period's start and end dates, so setPeriod must be given a non-null period first,
     * or this throws NullPointerException.
     */
    @Override
    protected void getConfiguration(final List<Tuple<String, Object>> list) {
        list.add(new Tuple<>("From", this.period.getStartDate()));
        list.add(new Tuple<>("To", this.period.getEndDate()));
    }

    public PeriodComplete getPeriod() {
        return this.period;
    }

    public void setPeriod(final PeriodComplete period) {
        this.period = period;
    }

}
