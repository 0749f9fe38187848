/*
 * Holds the settings for the customs monthly inventory report: the report type fixed in the
 * constructor and a period given by two dates, bound to XML through JAXB field access.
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CustomsMonthlyInventoryAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    /**
     * Date only, unlike the timestamps of the customs inventory settings, and converted to and
     * from XML text by SqlDateAdapter; both dates stay null until set.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date periodStartDate;
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date periodEndDate;

    public CustomsMonthlyInventoryAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.CustomsMonthlyInventory);
    }

    public Date getPeriodStartDate() {
        return this.periodStartDate;
    }

    public void setPeriodStartDate(final Date timestamp) {
        this.periodStartDate = timestamp;
    }

    public Date getPeriodEndDate() {
        return this.periodEndDate;
    }

    public void setPeriodEndDate(final Date endDate) {
        this.periodEndDate = endDate;
    }

    /**
     * Appends the start date and then the end date, with null values included.
     */
    @Override
    protected void getConfiguration(final List<Tuple<String, Object>> list) {
        list.add(new Tuple<>("Period Start", this.periodStartDate));
        list.add(new Tuple<>("Period End", this.periodEndDate));
    }

}
