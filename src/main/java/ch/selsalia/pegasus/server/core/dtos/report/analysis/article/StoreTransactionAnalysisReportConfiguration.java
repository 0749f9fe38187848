/*
 * Settings for the store transactions report: a customer-data flag and a period given as two
 * timestamps. Unlike the other classes here, it extends GenericExportAnalysisReportConfiguration
 * and passes the StoreTransactions value of GenericAnalysisReportType to it.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StoreTransactionAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

    private boolean includeCustomerData;
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp periodStartDate;
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp periodEndDate;

    /**
     * JAXB needs this no-argument constructor. It also fixes the generic report type for every
     * instance.
     */
    public StoreTransactionAnalysisReportConfiguration() {
        super(GenericAnalysisReportType.StoreTransactions);
    }

    public boolean getIncludeCustomerData() {
        return includeCustomerData;
    }

    public void setIncludeCustomerData(boolean includeCustomerData) {
        this.includeCustomerData = includeCustomerData;
    }

    public Timestamp getPeriodStartDate() {
        return periodStartDate;
    }

    public void setPeriodStartDate(Timestamp date) {
        this.periodStartDate = date;
    }

    public Timestamp getPeriodEndDate() {
        return periodEndDate;
    }

    public void setPeriodEndDate(Timestamp date) {
        this.periodEndDate = date;
    }

    /**
     * Adds three entries: the flag, then the period start and end. A null bound is added as null.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configOutput) {
        configOutput.add(new Tuple<String, Object>("include Customer Data", includeCustomerData));
        configOutput.add(new Tuple<String, Object>("Period Start", periodStartDate));
        configOutput.add(new Tuple<String, Object>("Period End", periodEndDate));
    }

}
