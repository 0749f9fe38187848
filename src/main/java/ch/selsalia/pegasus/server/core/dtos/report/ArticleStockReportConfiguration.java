/*
 * Carries the settings for an article stock report: the list of articles and the point in time for
 * which stock is reported. It also offers a summary of those settings as label-value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ArticleStockReportConfiguration extends AReportConfiguration {

    private List<BasicArticleReference> articleReferences;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp timestamp;

    /**
     * Leaves articleReferences and timestamp null, so getReportConfiguration then pairs its label
     * with null.
     */
    public ArticleStockReportConfiguration() {
    }

    /**
     * Unlike the no-argument form, this starts with an empty article list and a timestamp taken at
     * the moment of construction.
     */
    public ArticleStockReportConfiguration(final ReportTypeE reportType, final ReportingOutputFormatE format, final ReportFileComplete stylesheet) {
        super(reportType, format, stylesheet);
        this.articleReferences = new ArrayList<>();
        this.timestamp = new Timestamp(System.currentTimeMillis());
    }

    public List<BasicArticleReference> getArticleReferences() {
        return this.articleReferences;
    }

    public void setArticleReferences(final List<BasicArticleReference> articleReferences) {
        this.articleReferences = articleReferences;
    }

    public Timestamp getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(final Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Builds a new list on each call with one entry: the label Stock at and the current timestamp.
     * Under FIELD access, this getter adds nothing to the XML.
     */
    public List<Tuple<String, Object>> getReportConfiguration() {
        final ArrayList<Tuple<String, Object>> list = new ArrayList<>();
        list.add(new Tuple<>("Stock at", this.timestamp));
        return list;
    }
}
