/*
 * Resets the revised amount of the flights it receives in one batch server call. process first
 * gathers references from the iterator and only then calls resetRevisedAmount with the whole list.
 * The other overrides supply labels and flags for the export base class, and no rows or files are
 * produced.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.resetrevisedamount;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.DefaultExportAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResetRevisedAmountAllFlightsComponent extends DefaultExportAnalysisComponent<FlightLight> {

    private static final long serialVersionUID = 1L;

    public ResetRevisedAmountAllFlightsComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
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
    protected String getFinishedText() {
        return Words.Successful;
    }

    @Override
    protected String getProgressText() {
        return Words.ResetRevisedAmount;
    }


    @Override
    public String getPrefixText() {
        return Words.Resetting;
    }

    @Override
    public String getExportCurrentText() {
        return Words.ResetCurrent;
    }

    @Override
    public String getExportFilteredText() {
        return Words.ResetFiltered;
    }

    @Override
    public String getTitleText() {
        return Words.Flights;
    }

    @Override
    public boolean isFileBased() {
        return false;
    }

    @Override
    public void process(Iterator<FlightLight> sri, List<ExcelRow> rows) throws ClientServerCallException {
        // The service call after the loop runs even when nothing was collected, sending an empty
        // list. A ClientServerCallException from it is not caught and leaves process, so either
        // the whole batch is sent or the call fails.
        List<FlightReference> flightList = new ArrayList<>();
        while (sri.hasNext()) {
            FlightLight f = sri.next();
            // Entries without an id are dropped: of five flights where two lack an id, three
            // references are sent. There is no state filter here, and updateItemCount is never
            // called.
            if (f.getId() != null) {
                flightList.add(new FlightReference(f.getId()));
            }
        }
        ServiceManagerRegistry.getService(FlightServiceManager.class).resetRevisedAmount(new ListWrapper<FlightReference>(flightList));
    }

    @Override
    protected List<ExcelRow> createRow(FlightLight product) throws ClientServerCallException {
        // Returns null as no rows are built; process never calls it.
        return null;
    }
}
