/*
 * Holds the settings for the article consumption report: a period given by two dates, an article
 * selection list and two boxed flags, all bound to XML through JAXB field access. The constructor
 * fixes the report type, and getConfiguration exposes only the period dates.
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
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ConsumptionAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date         periodStartDate;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date         periodEndDate;

    /**
     * Boxed like useNumbers, so each flag can stay null. Both are marshalled as attributes, which
     * are left out while null.
     */
    @XmlAttribute
    private Boolean      includeFullLoad;

    /**
     * Starts as an empty list, so a fresh configuration has no selection rather than null.
     */
    private List<Integer> articleSelection = new ArrayList<>();

    @XmlAttribute
    private Boolean      useNumbers;

    public ConsumptionAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.ArticleConsumption);
    }

    public Boolean getUseNumbers() {
        return this.useNumbers;
    }

    public void setUseNumbers(final Boolean useNumbers) {
        this.useNumbers = useNumbers;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this configuration.
     */
    public List<Integer> getArticleSelection() {
        return this.articleSelection;
    }

    /**
     * Keeps the given reference as it is; passing null replaces the empty default with null.
     */
    public void setArticleSelection(final List<Integer> articleSelection) {
        this.articleSelection = articleSelection;
    }

    public Boolean getIncludeFullLoad() {
        return this.includeFullLoad;
    }

    public void setIncludeFullLoad(final Boolean includeFullLoad) {
        this.includeFullLoad = includeFullLoad;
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
     * Appends the start and end dates in that order. The flags and the article selection are not
     * listed.
     */
    @Override
    protected void getConfiguration(final List<Tuple<String, Object>> list) {
        list.add(new Tuple<>("Period Start", this.periodStartDate));
        list.add(new Tuple<>("Period End", this.periodEndDate));
    }

}
