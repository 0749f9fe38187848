/*
 * Produces the AIS sheets document for the selected flights, with no extra options. The base class
 * collects the chosen flights, and createReference maps each one to a FlightReference by id.
 * createReport then sends the loaded references to the flight report service and returns the file
 * it gives back.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.aissheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

public class AnalysisAISSheetsComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference>
        implements ButtonListener {

    private static final long serialVersionUID = 1L;

    public AnalysisAISSheetsComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Re-applies the current enabled state after a button press.
        setEnabled(isEnabled());
    }

    @Override
    public String getTitleString() {
        return Words.AisSheets;
    }

    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // The reference holds only the flight id; a null id is passed through as is.
        return new FlightReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<FlightReference> references = loadItemReferences();
        // References are wrapped in a ListWrapper for the call, and getValue unwraps the result;
        // service exceptions reach the caller.
        return ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                .getAISSheets(new ListWrapper<FlightReference>(references)).getValue();
    }

}
