/*
 * Holds the settings for the article supplier overview report. They are the report type fixed in
 * the constructor and one due date, bound to XML through JAXB field access.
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
public class ArticleSupplierOverviewAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    /**
     * A full timestamp rather than a date, converted to and from XML text by SqlTimestampAdapter;
     * null until set.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp dueDate;

    public ArticleSupplierOverviewAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.ArticleSupplierOverview);
    }

    /**
     * Adds nothing, so the due date does not appear among the labelled pairs.
     */
    @Override
    protected void getConfiguration(final List<Tuple<String, Object>> list) {
    }

    public Timestamp getDueDate() {
        return this.dueDate;
    }

    public void setDueDate(final Timestamp dueDate) {
        this.dueDate = dueDate;
    }

}
