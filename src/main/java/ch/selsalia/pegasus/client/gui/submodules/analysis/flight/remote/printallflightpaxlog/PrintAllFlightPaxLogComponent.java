/*
 * Prints the flight passenger change log for each selected flight as a PDF, using the shared
 * print-all sheets popup from its parent component. The parent drives the run. This class supplies
 * the per-flight server call, the report configuration, the report type and the title texts. Each
 * flight goes to the server alone in its own call, and export of all flights at once is switched
 * off.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallflightpaxlog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printall.AnalysisPrintAllSheetsComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightAnalysisCustomsSupplySheetsConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrintAllFlightPaxLogComponent extends AnalysisPrintAllSheetsComponent {

	private static final long serialVersionUID = 1L;

	public PrintAllFlightPaxLogComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis,
	        final ReportTypeE reportType) {
	    super(defaultAnalysis, reportType);
    }

	@Override
	public void addOptionItems() {
		// Adds no options of its own, so the popup shows exactly the parent's option items.
		super.addOptionItems();
	}

    @Override
    public List<PegasusFileComplete> processSingleFile(final FlightLight flight, final AGenericReportConfiguration flightConfig)
            throws ClientServerCallException {
        // The service takes a list of flights, so the single flight is wrapped in a one-element
        // list. The output format is fixed to PDF, and the report chosen in the popup is passed
        // along.
        List<FlightReference> flights = new ArrayList<>();
        flights.add(flight);
        PegasusFileComplete files = ServiceManagerRegistry
                .getService(FlightReportServiceManager.class).getFlightPaxChangeReport(
                        new ListWrapper<>(flights),
                        ReportingOutputFormatE.PDF,
                        getSelectedReport()).getValue();
        // The result is an immutable one-element list. If the service value is null, the list
        // holds that null.
        return Collections.singletonList(files);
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
        return Words.All + " " + Words.Selected;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // The configuration carries only the report type and the PDF format. No flight data or
        // filters are set here.
        FlightAnalysisCustomsSupplySheetsConfiguration config = new FlightAnalysisCustomsSupplySheetsConfiguration();
        config.setReportType(getReportType());
        ReportingOutputFormatE format = ReportingOutputFormatE.PDF;
        config.setReportFormatType(format);
        return config; 
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.FlightPaxLog;
    }

}
