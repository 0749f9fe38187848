/*
 * Configuration for the customs supply sheets analysis export, built on the style-sheet base with
 * no fields of its own; its constructor passes AnalysisFlightCheckerSheets as the report type.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfigurationWithStyleSheet;

public class FlightAnalysisCustomsSupplySheetsConfiguration
        extends GenericExportAnalysisReportConfigurationWithStyleSheet {
    public FlightAnalysisCustomsSupplySheetsConfiguration() {
        super(GenericAnalysisReportType.AnalysisFlightCheckerSheets);
    }
}
