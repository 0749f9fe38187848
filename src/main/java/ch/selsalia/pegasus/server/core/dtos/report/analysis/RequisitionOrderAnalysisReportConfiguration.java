/*
 * Export configuration with no options of its own; the constructor fixes the generic report type
 * to RequisitionNotDelivered, and everything else is inherited.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;

public class RequisitionOrderAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {


	public RequisitionOrderAnalysisReportConfiguration() {
		super(GenericAnalysisReportType.RequisitionNotDelivered);
	}
}
