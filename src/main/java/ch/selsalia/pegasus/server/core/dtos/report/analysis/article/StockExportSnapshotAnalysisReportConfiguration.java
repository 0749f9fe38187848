/*
 * Settings for the stock export snapshot report: a customer-data flag, a snapshot timestamp and an
 * optional supplier id. The constructor fixes the StockExportSnapshot type on the base class.
 * getConfiguration lists all three.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StockExportSnapshotAnalysisReportConfiguration extends ABasicArticleReportConfiguration {
    private boolean includeCustomerData;

    /**
     * Converted with SqlTimestampAdapter. The summary labels it "Date and Time".
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp startDate;
    /**
     * Boxed Long written as an attribute, so it is null when the attribute is absent. Callers
     * unboxing it must check for null first.
     */
    @XmlAttribute
    private Long supplierID;

    public StockExportSnapshotAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.StockExportSnapshot);
    }

    public boolean getIncludeCustomerData() {
        return includeCustomerData;
    }

    public void setIncludeCustomerData(boolean includeCustomerData) {
        this.includeCustomerData = includeCustomerData;
    }

    public Long getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(Long supplierID) {
        this.supplierID = supplierID;
    }

    public Timestamp getStartDate() {
        return startDate;
    }

    public void setStartDate(Timestamp date) {
        this.startDate = date;
    }

    /**
     * Adds three entries. A null timestamp or a null supplier id is added as a null value.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configOutput) {
        configOutput.add(new Tuple<>("Include Customer Data", includeCustomerData));
        configOutput.add(new Tuple<>("Date and Time", startDate));
        configOutput.add(new Tuple<>("Supplier ID", supplierID));
    }

}
