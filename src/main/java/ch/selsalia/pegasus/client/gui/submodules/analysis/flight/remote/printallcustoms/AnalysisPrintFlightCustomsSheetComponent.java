/*
 * Prints customs supply sheets for a batch of flights, one PDF per flight. getReportConfiguration
 * builds the batch-level configuration from this component's report type with the format fixed to
 * PDF. processSingleFile turns one flight into one file through a single call to the flight
 * service, using the report the user has selected in the component at that moment. The component
 * reports that it cannot export all, and its title pairs a flight label with an "all selected"
 * value.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallcustoms;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printall.AnalysisPrintAllSheetsComponent;
import ch.selsalia.pegasus.client.node.ServiceReturn;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightCustomsSupplySheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightAnalysisCustomsSupplySheetsConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Collections;
import java.util.List;

public class AnalysisPrintFlightCustomsSheetComponent extends AnalysisPrintAllSheetsComponent {

    private static final long serialVersionUID = 1L;

    public AnalysisPrintFlightCustomsSheetComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis,
            ReportTypeE reportType) {
        super(defaultAnalysis, reportType);
    }

    @Override
    public List<PegasusFileComplete> processSingleFile(final FlightLight flight,
            final AGenericReportConfiguration flightConfig) throws ClientServerCallException {
        // The selection is read on every call, so each flight uses whatever report is selected
        // when its turn comes, and it becomes the stylesheet of the request.
        ReportFileComplete file = this.getSelectedReport();
        // A new single-flight configuration is built per call, so no request state is carried over
        // from one flight to the next.
        FlightCustomsSupplySheetReportConfiguration config = new FlightCustomsSupplySheetReportConfiguration();
        // The server only needs the flight's id, so the light DTO is reduced to a reference
        // holding just that id.
        config.setFlight(new FlightReference(flight.getId()));
        config.setStylesheet(file);
        // The service is looked up by its interface class and cast to it; a failing server call
        // surfaces as ClientServerCallException to the caller of processSingleFile.
        ServiceReturn<PegasusFileComplete> result = ServiceManagerRegistry
                .getService(FlightServiceManager.class).printFlightCustomsSupplySheet(config);
        // The generated file is unwrapped from the service return.
        PegasusFileComplete fileComplete = result.getObject();
        // Collections.singletonList accepts null, so a null result still gives a one-element list
        // rather than an empty one; the list is immutable.
        return Collections.singletonList(fileComplete);
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // The two translated words are joined with a single space, so "All" and "Selected" would
        // read "All Selected".
        return Words.All + " " + Words.Selected;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // Only type and format are set: this component offers no extra options, so the batch
        // configuration carries nothing user-chosen.
        FlightAnalysisCustomsSupplySheetsConfiguration config = new FlightAnalysisCustomsSupplySheetsConfiguration();
        config.setReportType(this.getReportType());
        ReportingOutputFormatE format = ReportingOutputFormatE.PDF;
        config.setReportFormatType(format);

        return config;
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // This constant is also what getReportConfiguration writes into the batch configuration,
        // so the two stay consistent.
        return GenericAnalysisReportType.AnalysisCustomsSupplySheets;
    }
}
