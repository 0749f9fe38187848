/*
 * Holds the settings for the customs deadline report. They carry nothing beyond the report type
 * the constructor passes to the superclass and are bound to XML through JAXB field access.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CustomsDeadlineAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

    public CustomsDeadlineAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.CustomsDeadline);
    }

    /**
     * Adds no labelled pairs.
     */
    @Override
    protected void getConfiguration(final List<Tuple<String, Object>> list) {
    }

}
