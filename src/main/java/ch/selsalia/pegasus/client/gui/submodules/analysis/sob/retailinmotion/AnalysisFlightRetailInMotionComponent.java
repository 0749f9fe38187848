/*
 * Requests the Retail in Motion transaction report for selected flights. The selected FlightLight
 * items are mapped to FlightReference ids, wrapped in a ListWrapper and sent to
 * RetailInMotionServiceManager. The returned file is the result. There are no option items, and
 * exporting all is turned off.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.retailinmotion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisFlightRetailInMotionComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    public AnalysisFlightRetailInMotionComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    /**
     * Left empty, so the dialog offers no extra options for this report.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public String getTitleString() {
        return Words.RetailInMotionTransactions;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // A flight without an id maps to null instead of to a reference.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    /**
     * Only ServiceException is declared here, unlike the sibling components that declare
     * Exception.
     */
    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        List<FlightReference> references = loadItemReferences();
        return ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
                .getSobRetailInMotionReport(new ListWrapper<>(references)).getValue();
    }
}
