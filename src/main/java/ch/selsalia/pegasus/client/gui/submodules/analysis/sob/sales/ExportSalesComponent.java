/*
 * Builds the per-flight sales export, titled as an invoice summary, for the selected flights. Each
 * FlightLight becomes a FlightReference by its id. The list is wrapped and sent to
 * FlightReportServiceManager.createSobSalesPerFlightExport, which returns the file. There are no
 * extra options, and exporting all is turned off.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.sales;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

public class ExportSalesComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    public ExportSalesComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public String getTitleString() {
        return Words.InvoiceSummary;
    }

    @SuppressWarnings("deprecation")
    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    /**
     * The id is wrapped without a null check, so a flight lacking an id produces a reference
     * holding null.
     */
    @Override
    public FlightReference createReference(FlightLight item) {
        return new FlightReference(item.getId());
    }

    @Override
    public boolean canExportAll() {
        // With this false, only the references from loadItemReferences reach the server.
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        // No search period or flags are sent; the report depends only on the flight references.
        List<FlightReference> references = loadItemReferences();
        return ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                .createSobSalesPerFlightExport(new ListWrapper<>(references)).getValue();
    }
}
