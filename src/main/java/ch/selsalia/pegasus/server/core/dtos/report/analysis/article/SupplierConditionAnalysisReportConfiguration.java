/*
 * Holds the options for the supplier condition validation report and exposes them as labelled
 * values. The constructor fixes the report type in the base class, and the setters fill the
 * fields. getConfiguration then copies three of the fields into a caller-supplied list of
 * label/value pairs. Field access makes JAXB read and write the fields directly, so the XML
 * element names follow the field names, not the accessor names.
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
public class SupplierConditionAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    private boolean includeCustomerData;

    /**
     * Converted through SqlTimestampAdapter whenever the object is marshalled or unmarshalled.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp startDate;

    /**
     * Boxed, so an unset supplier stays null rather than defaulting to zero. It is written as an
     * attribute of the root element instead of a child element.
     */
    @XmlAttribute
    private Long supplierID;

    private boolean showAll;

    public SupplierConditionAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.SupplierConditionValidation);
    }

    public boolean getIncludeCustomerData() {
        return this.includeCustomerData;
    }

    public void setIncludeCustomerData(boolean includeCustomerData) {
        this.includeCustomerData = includeCustomerData;
    }

    public Long getSupplierID() {
        return this.supplierID;
    }

    public void setSupplierID(Long supplierID) {
        this.supplierID = supplierID;
    }

    /**
     * Returns the startDate field that setStartDate writes, so both accessors work on the same
     * value despite their different names.
     */
    public Timestamp getPeriodStartDate() {
        return this.startDate;
    }

    public void setStartDate(Timestamp startDate) {
        this.startDate = startDate;
    }

    /**
     * Appends the three pairs in this fixed order. The primitive flag reports false when it was
     * never set, while an unset date or supplier ID gives a pair whose value is null.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configuration) {
        configuration.add(new Tuple<String, Object>("Include Customer Data", this.includeCustomerData));
        configuration.add(new Tuple<String, Object>("Start Date", this.startDate));
        configuration.add(new Tuple<String, Object>("Supplier ID", this.supplierID));
    }

    public boolean isShowAll() {
        return this.showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

}
