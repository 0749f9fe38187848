/*
 * Sets every selected flight that is still closeable to CLOSED on the server, without writing a
 * file or any rows. process walks the iterator the inherited export machinery supplies and counts
 * each item for progress. For each stored flight that is neither CANCELLED nor CLOSED, it reloads
 * the full flight by id, sets it to CLOSED and saves it back. The text getters supply the
 * progress, finish, prefix and button labels that the base class shows, and process never calls
 * createRow.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.close;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.DefaultExportAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CloseAllFlightsComponent extends DefaultExportAnalysisComponent<FlightLight> {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param defaultAnalysis the analysis tool this component belongs to
     */
    public CloseAllFlightsComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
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
        return Words.CloseFlights;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPrefixText() {
        return Words.Closing;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getExportCurrentText() {
        return Words.CloseCurrent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getExportFilteredText() {
        return Words.CloseFiltered;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getExportAllText() {
        return Words.CloseAll;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleText() {
        return Words.Flights;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isFileBased() {
        // Returns false because the work is only server updates and no file is chosen or written.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void process(final Iterator<FlightLight> sri, final List<ExcelRow> rows) throws ClientServerCallException {
        while (sri.hasNext()) {
            // The count is taken before the filter, so skipped flights still advance progress. For
            // example, three flights of which one is already CLOSED give three counts but only two
            // updates.
            updateItemCount();
            FlightLight f = sri.next();
            // A null id means there is no stored flight to update. Cancelled and closed flights
            // are left untouched, so their state is never overwritten.
            if (f != null && f.getId() != null && f.getFlightState() != FlightStateE.CANCELLED
                    && f.getFlightState() != FlightStateE.CLOSED) {
                List<String> innerErrors = new ArrayList<String>();
                try {
                    // The light row is not saved directly. The complete flight is fetched fresh by
                    // its id, so the update sends the full server state with only the flight state
                    // changed.
                    FlightComplete fc = ServiceManagerRegistry
                            .getService(FlightServiceManager.class).getFlight(new FlightReference(f.getId()))
                            .getValue();
                    fc.setFlightState(FlightStateE.CLOSED);
                    // Update single item
                    ServiceManagerRegistry.getService(FlightServiceManager.class)
                            .update(fc, new ListWrapper<String>(innerErrors), false, false, false, false);
                } catch (ClientServerCallException e) {
                    // A failure on one flight shows an error dialog and the loop goes on to the
                    // next flight, so one bad flight does not stop the rest. The exception is not
                    // rethrown.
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
