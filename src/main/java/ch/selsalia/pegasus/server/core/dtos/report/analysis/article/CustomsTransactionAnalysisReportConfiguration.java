/*
 * Carries the settings for the customs transaction analysis report: a reporting period given as
 * two timestamps, plus five boolean switches. JAXB binds the private fields directly, and the
 * constructor fixes the CustomsTransaction type on the base class. getConfiguration lists a subset
 * of these settings as labelled pairs for the caller.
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
public class CustomsTransactionAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    private boolean includeOnlyMainStores;
    private boolean splitStoreForMovement;

    /**
     * Both period bounds pass through SqlTimestampAdapter on the way to and from XML. Nothing here
     * checks that the start comes before the end, and either bound may be null.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp periodStartDate;
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp periodEndDate;
    /**
     * These three flags default to false when their elements are absent from the XML.
     */
    private boolean includeIrregularity;
    private boolean includeFlightData;
    private boolean excludeFlightTransactions;

    public CustomsTransactionAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.CustomsTransaction);
    }

    public Timestamp getPeriodStartDate() {
        return periodStartDate;
    }

    public void setPeriodStartDate(Timestamp periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    public Timestamp getPeriodEndDate() {
        return periodEndDate;
    }

    public void setPeriodEndDate(Timestamp periodEndDate) {
        this.periodEndDate = periodEndDate;
    }

    public boolean getIncludeOnlyMainStores() {
        return includeOnlyMainStores;
    }

    public void setIncludeOnlyMainStores(boolean includeOnlyMainStores) {
        this.includeOnlyMainStores = includeOnlyMainStores;
    }

    public boolean getSplitStoreForMovement() {
        return splitStoreForMovement;
    }

    public void setSplitStoreForMovement(boolean splitStoreForMovement) {
        this.splitStoreForMovement = splitStoreForMovement;
    }

    /**
     * Uses the is- prefix, unlike the other getters in these classes. Because JAXB binds the
     * fields, the getter name has no effect on the XML.
     */
    public boolean isIncludeIrregularity() {
        return includeIrregularity;
    }

    public void setIncludeIrregularity(boolean includeIrregularity) {
        this.includeIrregularity = includeIrregularity;
    }

    public void setIncludeFlightData(boolean includeFlightData) {
        this.includeFlightData = includeFlightData;
    }

    public boolean getIncludeFlightData() {
        return includeFlightData;
    }

    public boolean getExcludeFlightTransactions() {
        return excludeFlightTransactions;
    }

    public void setExcludeFlightTransactions(boolean excludeFlightTransactions) {
        this.excludeFlightTransactions = excludeFlightTransactions;
    }

    /**
     * Adds four entries: the main-store restriction, both period bounds and the flight-transaction
     * exclusion. splitStoreForMovement, includeIrregularity and includeFlightData do not appear. A
     * null period bound is added as a null value.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configOutput) {
        configOutput.add(new Tuple<>("include only main stores", includeOnlyMainStores));
        configOutput.add(new Tuple<>("Period Start", periodStartDate));
        configOutput.add(new Tuple<>("Period End", periodEndDate));
        configOutput.add(new Tuple<>("Exclude Flight Transaction", excludeFlightTransactions));
    }

}
