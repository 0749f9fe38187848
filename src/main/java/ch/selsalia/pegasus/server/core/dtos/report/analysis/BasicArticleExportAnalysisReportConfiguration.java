/*
 * JAXB-mapped configuration for the basic article export analysis. The constructor fixes the
 * report type to BasicArticle, and the class adds a single validity date. That date is exposed
 * both as an XML element and as one labelled entry in the configuration list.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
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
public class BasicArticleExportAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

    /**
     * The adapter converts between java.sql.Date and its XML form when the date is marshalled or
     * unmarshalled.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date validityDate;

    public Date getValidityDate() {
        return this.validityDate;
    }

    public void setValidityDate(Date validityDate) {
        this.validityDate = validityDate;
    }

    public BasicArticleExportAnalysisReportConfiguration() {
        super(GenericAnalysisReportType.BasicArticle);
    }

    /**
     * Adds exactly one label/value pair. A null validity date is added as a null value rather than
     * skipped, so the list keeps one entry either way.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> list) {
        list.add(new Tuple<>("validity Date", this.validityDate));
    }
}
