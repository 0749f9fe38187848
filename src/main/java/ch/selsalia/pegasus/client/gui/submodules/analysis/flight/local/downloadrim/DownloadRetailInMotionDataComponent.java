/*
 * Triggers one server-side data read instead of processing flights one by one. process ignores
 * both the flight iterator and the rows list and makes a single call on the supply service manager
 * taken from ServiceManagerRegistry, so the result does not depend on which flights are selected
 * or filtered. No progress count is updated because no item is visited, and a
 * ClientServerCallException from the call propagates out of process.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.downloadrim;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.DefaultExportAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.utils.ExcelRow;

import java.util.Iterator;
import java.util.List;

public class DownloadRetailInMotionDataComponent extends DefaultExportAnalysisComponent<FlightLight> {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param defaultAnalysis the analysis tool this component belongs to
     */
    public DownloadRetailInMotionDataComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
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
    public boolean isFileBased() {
        // Returns false because the work is a single remote call and no file is chosen or written.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void process(final Iterator<FlightLight> sri, final List<ExcelRow> rows) throws ClientServerCallException {
        ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
                .readRetailInMotionData();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<ExcelRow> createRow(final FlightLight product) throws ClientServerCallException {
        // process never calls this method; it returns null because no rows are produced.
        return null;
    }

}
