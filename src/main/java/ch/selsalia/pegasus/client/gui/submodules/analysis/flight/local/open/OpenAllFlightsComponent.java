/*
 * Creates stored OPEN flights for the selected flights that do not exist on the server yet.
 * process walks the items the base class supplies and counts each for progress. For each flight
 * without an id, it asks the server to build the complete planned flight, sets it to OPEN and
 * creates it; flights that already have an id are skipped. Nothing is written to a file or to
 * rows, and process never calls createRow.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.open;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.DefaultExportAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OpenAllFlightsComponent extends DefaultExportAnalysisComponent<FlightLight> {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param defaultAnalysis the analysis tool this component belongs to
     */
    public OpenAllFlightsComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOptionItems() {
        // nothing to do here
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canExportAll() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFinishedText() {
        return Words.Successful;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getProgressText() {
        return Words.OpenFlights;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPrefixText() {
        return Words.Open;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getExportCurrentText() {
        return Words.OpenCurrent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getExportFilteredText() {
        return Words.OpenFiltered;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleText() {
        return Words.SelectFlightData;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isFileBased() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void process(final Iterator<FlightLight> sri, final List<ExcelRow> rows) throws ClientServerCallException {
        while (sri.hasNext()) {
            // The count is taken before the filter. For example, four selected flights of which
            // two already have an id give four progress counts and two creates.
            updateItemCount();
            FlightLight f = sri.next();
            // Only a missing id marks a flight as not yet stored. A flight with an id is skipped
            // whatever its state, so it is not created a second time.
            if (f != null && f.getId() == null) {
                List<String> innerErrors = new ArrayList<String>();
                try {
                    // The server builds the complete flight from the light planned row, because a
                    // row without an id cannot be loaded by reference the way the close tool loads
                    // its flights.
                    FlightComplete fc = ServiceManagerRegistry
                            .getService(FlightServiceManager.class).getPlannedFlightComplete(f).getValue();
                    fc.setFlightState(FlightStateE.OPEN);
                    // Create single item
                    ServiceManagerRegistry.getService(FlightServiceManager.class)
                            .create(fc, new ListWrapper<String>(innerErrors), "");
                } catch (ClientServerCallException e) {
                    // A failed flight shows an error dialog and the loop continues with the next
                    // flight. The exception is not rethrown.
                    InnerPopupFactory.showErrorDialog(e, this);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<ExcelRow> createRow(final FlightLight product) throws ClientServerCallException {
        // not used here
        return null;
    }

}
