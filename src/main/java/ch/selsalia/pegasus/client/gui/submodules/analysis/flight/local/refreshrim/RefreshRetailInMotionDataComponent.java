/*
 * Passes every flight it receives to the sales-on-board service's checkoutFlightData, one call per
 * flight. The other overrides supply labels and flags for the export base class, and nothing is
 * written to rows or to a file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.refreshrim;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.DefaultExportAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.SalesOnBoardServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;

import java.util.Iterator;
import java.util.List;

public class RefreshRetailInMotionDataComponent extends DefaultExportAnalysisComponent<FlightLight> {

    private static final long serialVersionUID = 1L;

    public RefreshRetailInMotionDataComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public boolean canExportAll() {
        // Reports that the refresh is not offered over all items.
        return false;
    }

    @Override
    protected String getFinishedText() {
        return Words.Successful;
    }

    @Override
    protected String getProgressText() {
        return Words.RefreshRetailInmotion;
    }

    @Override
    public String getPrefixText() {
        return Words.Refresh;
    }

    @Override
    public String getExportCurrentText() {
        return Words.RefreshCurrent;
    }

    @Override
    public String getExportFilteredText() {
        return Words.RefreshFiltered;
    }

    @Override
    public String getTitleText() {
        return Words.SelectFlightData;
    }

    @Override
    public boolean isFileBased() {
        return false;
    }

    @Override
    public void process(Iterator<FlightLight> sri, List<ExcelRow> rows) throws ClientServerCallException {
        // There is no id or state filter and no updateItemCount call; flights reach the service
        // exactly as the iterator yields them. A ClientServerCallException is not caught, so it
        // leaves process at once: flights after the failing one are not refreshed, while those
        // before it stay refreshed.
        while (sri.hasNext()) {
            ServiceManagerRegistry.getService(SalesOnBoardServiceManager.class).checkoutFlightData(sri.next());
        }
    }

    @Override
    protected List<ExcelRow> createRow(FlightLight product) throws ClientServerCallException {
        // Returns null since no rows are built; process never calls it.
        return null;
    }
}
