/*
 * Holds the settings for the article usage report: the report type fixed in the constructor, a due
 * date and a delete-state flag, bound to XML through JAXB field access. Only the due date is
 * exposed as a labelled pair.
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
public class ArticleUsageAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    /**
     * Date only, converted to and from XML text by SqlDateAdapter; null until set.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date    dueDate;

    /**
     * Boxed, so it can stay null besides true and false. It is marshalled as an attribute, which
     * is left out while null.
     */
    @XmlAttribute
    private Boolean deleteState;

    public ArticleUsageAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.ArticleUsage);
    }

    public void setDueDate(final Date date) {
        this.dueDate = date;
    }

    public Date getDueDate() {
        return this.dueDate;
    }

    /**
     * Appends one pair for the due date, which may be null; deleteState is not listed.
     */
    @Override
    protected void getConfiguration(final List<Tuple<String, Object>> list) {
        list.add(new Tuple<>("Due Date", this.dueDate));
    }

    public Boolean getDeleteState() {
        return this.deleteState;
    }

    public void setDeleteState(final Boolean deleteState) {
        this.deleteState = deleteState;
    }

}
