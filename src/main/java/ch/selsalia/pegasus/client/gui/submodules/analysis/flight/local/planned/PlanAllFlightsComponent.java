/*
 * Sets every eligible flight it receives back to PLANNED, with two server calls per flight.
 * process walks the iterator supplied by the export base class, loads the full flight for each
 * eligible entry, changes its state and writes it back. The other overrides only supply labels and
 * flags, and no rows or files are produced.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.planned;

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

public class PlanAllFlightsComponent extends DefaultExportAnalysisComponent<FlightLight> {

    private static final long serialVersionUID = 1L;

    public PlanAllFlightsComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public boolean canExportAll() {
        // Reports that this action is not offered over all items.
        return false;
    }

    @Override
    protected String getFinishedText() {
        return Words.Successful;
    }

    @Override
    protected String getProgressText() {
        return Words.SetFlightsBackToPlanned;
    }


    @Override
    public String getPrefixText() {
        return Words.BackToPlanned;
    }

    @Override
    public String getExportCurrentText() {
        return Words.SetCurrentBackToPlanned;
    }

    @Override
    public String getExportFilteredText() {
        return Words.SetFilteredBackToPlanned;
    }

    @Override
    public String getExportAllText() {
        return Words.SetAllBackToPlanned;
    }

    @Override
    public String getTitleText() {
        return Words.Flights;
    }

    @Override
    public boolean isFileBased() {
        // No output file is involved; the results go to the server through process rather than
        // into rows.
        return false;
    }

    @Override
    public void process(Iterator<FlightLight> sri, List<ExcelRow> rows) throws ClientServerCallException {
        while (sri.hasNext()) {
            // Called before the eligibility check, so skipped flights still advance the item
            // count: three flights with one CLOSED advance it three times while only two are
            // updated.
            updateItemCount();
            FlightLight f = sri.next();
            // Flights without an id have no server record to load, and CANCELLED or CLOSED flights
            // are left as they are; every other state, including one already PLANNED, is loaded
            // and written back.
            if (f.getId() != null && f.getFlightState() != FlightStateE.CANCELLED && f.getFlightState() != FlightStateE.CLOSED) {
                List<String> innerErrors = new ArrayList<String>();
                try {
                    // update takes a FlightComplete, so the full flight is loaded by its id before
                    // its state is changed.
                    FlightComplete fc = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(new FlightReference(f.getId())).getValue();
                    fc.setFlightState(FlightStateE.PLANNED);
                    ServiceManagerRegistry.getService(FlightServiceManager.class).update(fc, new ListWrapper<>(innerErrors), false, false, false, false);
                } catch (ClientServerCallException e) {
                    // A failing flight shows an error dialog and the loop goes on with the next
                    // one, so earlier updates stay in place and one bad flight does not stop the
                    // rest.
                    InnerPopupFactory.showErrorDialog(e, this);
                }
            }
        }
    }

    @Override
    protected List<ExcelRow> createRow(FlightLight product) throws ClientServerCallException {
        // Returns null because this action builds no rows; process never calls it.
        return null;
    }
}
