/*
 * Holds the start and end dates of a supplier revenue report for JAXB binding and passes the
 * article report type to the superclass constructor. getConfiguration adds both dates to a
 * caller-supplied list under readable labels.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.List;

/**
 * Settings for the supplier revenue report over a date range.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SupplierRevenueAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    /**
     * java.sql.Date has no no-argument constructor, so JAXB needs the adapter to bind it.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date periodStartDate;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date periodEndDate;

    public SupplierRevenueAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.ArticleSupplierRevenue);
    }

    public Date getPeriodStartDate() {
        return this.periodStartDate;
    }

    public void setPeriodStartDate(final Date periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    public Date getPeriodEndDate() {
        return this.periodEndDate;
    }

    public void setPeriodEndDate(final Date periodEndDate) {
        this.periodEndDate = periodEndDate;
    }

    /**
     * Adds Period Start then Period End after whatever the list already holds; null dates are
     * added unchanged and the two are not compared.
     */
    @Override
    protected void getConfiguration(final List<Tuple<String, Object>> list) {
        list.add(new Tuple<>("Period Start", this.periodStartDate));
        list.add(new Tuple<>("Period End", this.periodEndDate));
    }

}
