/*
 * Dialog content that requests a flight substitutions report from the server for the selected
 * flights. Each flight maps to a reference built from its id. createReport passes the loaded
 * references unchanged to the flight report service and returns the file it yields. No option
 * items are added, and export of all items is switched off.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.substitution;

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

public class AnalysisFlightSubstitutionComponent extends
        DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    public AnalysisFlightSubstitutionComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        // Uses the base constructor with only the owning tool, whereas the stowing log component
        // passes two extra flags.
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public String getTitleString() {
        return Words.Substitutions;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        // Reports false, so this analysis does not offer exporting all items.
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // Unlike the stowing log export, the list is handed on as loaded, without removing null
        // references.
        List<FlightReference> s = loadItemReferences();
        return ServiceManagerRegistry
                .getService(FlightReportServiceManager.class).getFlightSubstitutions(
                        new ListWrapper<FlightReference>(s)).getValue();
    }

}
