/*
 * Holds the settings for the customs inventory report, bound to XML through JAXB field access:
 * three timestamps that bound the period and cut off older transactions, plus four boxed flags.
 * The constructor fixes the report type, and the accessors read and replace single fields.
 * getConfiguration exposes the period, the irregularities flag and the cut-off as labelled pairs.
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
public class CustomsInventoryAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    /**
     * All three timestamps are converted to and from XML text by SqlTimestampAdapter and stay null
     * until set.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp periodStartDate;
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp periodEndDate;
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp ignoreTransactionsBefore;
    /**
     * The boxed flags are marshalled as attributes, and any that are still null are left out.
     */
    @XmlAttribute
    private Boolean   includeIrregularities;
    @XmlAttribute
    private Boolean   includeTransactionSheets;
    /**
     * The only flag with a default, so a fresh configuration asks for the position sheet unless it
     * is set to false or null.
     */
    @XmlAttribute
    private Boolean   includePositionSheet = true;
    @XmlAttribute
    private Boolean   useFloatStore;

    public CustomsInventoryAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.CustomsInventory);
    }

    public Boolean getIncludePositionSheet() {
        return this.includePositionSheet;
    }

    public void setIncludePositionSheet(final Boolean includePositionSheet) {
        this.includePositionSheet = includePositionSheet;
    }

    public Boolean getIncludeIrregularities() {
        return this.includeIrregularities;
    }

    public void setIncludeIrregularities(final Boolean includeIrregularities) {
        this.includeIrregularities = includeIrregularities;
    }

    public Timestamp getPeriodStartDate() {
        return this.periodStartDate;
    }

    public void setPeriodStartDate(final Timestamp timestamp) {
        this.periodStartDate = timestamp;
    }

    public Timestamp getPeriodEndDate() {
        return this.periodEndDate;
    }

    public void setPeriodEndDate(final Timestamp endDate) {
        this.periodEndDate = endDate;
    }

    public Timestamp getIgnoreTransactionsBefore() {
        return this.ignoreTransactionsBefore;
    }

    public void setIgnoreTransactionsBefore(final Timestamp ignoreTransactionsBefore) {
        this.ignoreTransactionsBefore = ignoreTransactionsBefore;
    }

    /**
     * Appends four pairs in a fixed order, with null values included. includePositionSheet,
     * includeTransactionSheets and useFloatStore are not listed.
     */
    @Override
    protected void getConfiguration(final List<Tuple<String, Object>> list) {
        list.add(new Tuple<>("Period Start", this.periodStartDate));
        list.add(new Tuple<>("Period End", this.periodEndDate));
        list.add(new Tuple<>("Include IR", this.includeIrregularities));
        list.add(new Tuple<>("Ignore Transactions Before", this.ignoreTransactionsBefore));
    }

    public void setIncludeTransactionSheets(final Boolean includeTransactionSheets) {
        this.includeTransactionSheets = includeTransactionSheets;
    }

    public Boolean getIncludeTransactionSheets() {
        return this.includeTransactionSheets;
    }

    public void setUseFloatStore(final Boolean useFloatStore) {
        this.useFloatStore = useFloatStore;
    }

    public Boolean getUseFloatStore() {
        return this.useFloatStore;
    }

}
