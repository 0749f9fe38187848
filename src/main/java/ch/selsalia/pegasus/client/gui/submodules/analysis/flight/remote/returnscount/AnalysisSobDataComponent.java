/*
 * Builds the SOB data export for a set of flights on the server side. The inherited
 * DefaultServerSideAnalysisComponent turns FlightLight items into FlightReference values through
 * createReference. createReport gathers these references with loadItemReferences and sends them to
 * the FlightReportServiceManager, returning the file it produces. Exporting all flights is
 * switched off through canExportAll.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.returnscount;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisSobDataComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of {@link AnalysisSobDataComponent}
     * 
     * @param defaultAnalysis
     */
    public AnalysisSobDataComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public String getTitleString() {
        return Words.Sob;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // A flight without an id yields null instead of a reference, since a FlightReference is
        // built from the id alone.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return null;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        List<FlightReference> references = loadItemReferences();
        // The reference list goes to the server wrapped in a ListWrapper and the file is unwrapped
        // with getValue; a ServiceException from the call is passed on unchanged.
        return ServiceManagerRegistry
                .getService(FlightReportServiceManager.class).exportFlightSobData(new ListWrapper<>(references))
                .getValue();
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

}
