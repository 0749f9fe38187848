/*
 * Selects the Validate2L generic export report type and has no options of its own. The constructor
 * passes that type to GenericExportAnalysisReportConfiguration. getConfiguration leaves the
 * caller's list unchanged, so this class adds no label/value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class Validate2LTransactionAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

	public Validate2LTransactionAnalysisReportConfiguration() {
		super(GenericAnalysisReportType.Validate2L);
	}

	/**
	 * Appends nothing, because the report type chosen in the constructor is the only state this
	 * class sets.
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> configuration) {

	}
}
