/*
 * Holds the settings for the article purchase summary report and binds them to XML through JAXB
 * field access, so every non-static field is marshalled whether or not it has a getter. The
 * constructor fixes the report type passed to the superclass. The accessors read and replace
 * single fields, and getConfiguration exposes all four settings as labelled pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticlePurchaseSummaryAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    /**
     * Primitive, so it defaults to false when unset and the marshalled element always carries a
     * value.
     */
    private boolean includeCustomerData;

    /**
     * Both period dates are converted to and from XML text by SqlDateAdapter, and either may stay
     * null.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date    periodStartDate;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date    periodEndDate;

    /**
     * Written as an attribute rather than an element; JAXB leaves the attribute out when the value
     * is null.
     */
    @XmlAttribute
    private Long    supplierID;

    public ArticlePurchaseSummaryAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.ArticlePurchaseSummary);
    }

    public boolean getIncludeCustomerData() {
        return this.includeCustomerData;
    }

    public void setIncludeCustomerData(final boolean includeCustomerData) {
        this.includeCustomerData = includeCustomerData;
    }

    public Long getSupplierID() {
        return this.supplierID;
    }

    public void setSupplierID(final Long supplierID) {
        this.supplierID = supplierID;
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
     * Appends four label/value pairs in a fixed order: customer flag, start, end, supplier. Null
     * values are added as they stand.
     */
    @Override
    protected void getConfiguration(final List<Tuple<String, Object>> list) {
        list.add(new Tuple<>("Include Customer Data", this.includeCustomerData));
        list.add(new Tuple<>("Period Start", this.periodStartDate));
        list.add(new Tuple<>("Period End", this.periodEndDate));
        list.add(new Tuple<>("Supplier ID", this.supplierID));
    }

}
