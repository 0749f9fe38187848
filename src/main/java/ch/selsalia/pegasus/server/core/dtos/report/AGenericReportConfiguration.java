/*
 * Abstract root for report configurations that describe themselves as a list of name/value tuples.
 * getReportConfiguration allocates a fresh list on each call and passes it to the subclass hook
 * getConfiguration to fill, so every caller receives its own list. @XmlSeeAlso registers the
 * listed subclasses with JAXB, so a context built from this class can also bind them.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.report.analysis.AFlightReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ABasicArticleReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({
	AReportConfigurationWithoutSearch.class,
	ABasicArticleReportConfiguration.class,
	GenericExportAnalysisReportConfiguration.class,
	AFlightReportConfiguration.class
})
public abstract class AGenericReportConfiguration implements Serializable {

	// Defaults to XLSX for every subclass; setOutputFormat can overwrite it, including with null.
	protected ReportingOutputFormatE outputFormat = ReportingOutputFormatE.XLSX;

	public AGenericReportConfiguration() {
	}

	public List<Tuple<String, Object>> getReportConfiguration() {
		List<Tuple<String, Object>> elements = new ArrayList<>();
		getConfiguration(elements);
		return elements;
	}

	public void setOutputFormat(ReportingOutputFormatE reportingOutputFormatE) {
		this.outputFormat = reportingOutputFormatE;
	}

	public ReportingOutputFormatE getOutputFormat() {
		return this.outputFormat;
	}

	protected abstract void getConfiguration(List<Tuple<String, Object>> elements);

}
