/*
 * Holds the settings for the report whose type is ArticleSupplierCosts, fixed in the constructor.
 * They consist of one due date bound to XML through JAXB field access.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class BasicArticleSupplierAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    /**
     * Converted to and from XML text by SqlDateAdapter; null until set.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date dueDate;

    public BasicArticleSupplierAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.ArticleSupplierCosts);
    }

    /**
     * Adds nothing, so the due date is not listed among the labelled pairs.
     */
    @Override
    protected void getConfiguration(final List<Tuple<String, Object>> list) {
    }

    public Date getDueDate() {
        return this.dueDate;
    }

    public void setDueDate(final Date dueDate) {
        this.dueDate = dueDate;
    }

}
