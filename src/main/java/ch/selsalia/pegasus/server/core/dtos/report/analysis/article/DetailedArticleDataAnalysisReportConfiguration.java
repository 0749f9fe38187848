/*
 * Holds two settings for the detailed article data report: a flag for customer data and a validity
 * timestamp. The constructor fixes the DetailedArticleData type on the base class. JAXB binds the
 * fields directly.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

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
public class DetailedArticleDataAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    private boolean includeCustomerData;
    /**
     * Passes through SqlTimestampAdapter for XML. It has no entry in the configuration list.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp validityDate;

    public DetailedArticleDataAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.DetailedArticleData);
    }

    public boolean getIncludeCustomerData() {
        return includeCustomerData;
    }

    public void setIncludeCustomerData(boolean includeCustomerData) {
        this.includeCustomerData = includeCustomerData;
    }

    /**
     * Adds a single entry, for the customer-data flag. The validity date is not listed.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configOutput) {
        configOutput.add(new Tuple<>("Include Customer Data", includeCustomerData));
    }

    public Timestamp getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(Timestamp validityDate) {
        this.validityDate = validityDate;
    }

}
