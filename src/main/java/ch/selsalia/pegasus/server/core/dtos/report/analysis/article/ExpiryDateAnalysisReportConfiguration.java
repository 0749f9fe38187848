/*
 * Settings for the article expiry date report: a due date plus three optional switches written as
 * XML attributes. The constructor fixes the ArticleExpiryDate type on the base class.
 * getConfiguration lists all four values, so a maintainer adding a field must also add it there if
 * it should appear.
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
public class ExpiryDateAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    /**
     * Converted with SqlDateAdapter. It is the only one of these settings written as a child
     * element rather than an attribute.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date dueDate;

    /**
     * Boxed Boolean, so an absent attribute leaves null, which is distinct from false. Callers
     * unboxing these values must handle null. The same holds for the two attributes below.
     */
    @XmlAttribute
    private Boolean includeAll;

    @XmlAttribute
    private Boolean mainStoreOnly;

    @XmlAttribute
    private Boolean normalStoresOnly;

    public ExpiryDateAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.ArticleExpiryDate);
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public Boolean getIncludeAll() {
        return includeAll;
    }

    public void setIncludeAll(Boolean includeAll) {
        this.includeAll = includeAll;
    }

    public Boolean getMainStoreOnly() {
        return mainStoreOnly;
    }

    public void setMainStoreOnly(Boolean mainStoreOnly) {
        this.mainStoreOnly = mainStoreOnly;
    }

    public Boolean getNormalStoresOnly() {
        return normalStoresOnly;
    }

    public void setNormalStoresOnly(Boolean normalStoresOnly) {
        this.normalStoresOnly = normalStoresOnly;
    }

    /**
     * Adds four entries in field order. Null Booleans and a null date are added as they are, not
     * replaced by defaults.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configOutput) {
        configOutput.add(new Tuple<String, Object>("Due Date", dueDate));
        configOutput.add(new Tuple<String, Object>("Include All", includeAll));
        configOutput.add(new Tuple<String, Object>("Main Store Only", mainStoreOnly));
        configOutput.add(new Tuple<String, Object>("Normal Stores Only", normalStoresOnly));
    }

}
