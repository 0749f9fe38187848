/*
 * Requests the server's variant validation report for the chosen flights and offers no option
 * items. createReport turns the selection into flight references, passes them in a ListWrapper to
 * the flight report service and returns the file that comes back wrapped.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.checkvariants;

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

public class AnalysisFlightCheckVariantsComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

	/**
	 * serial.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * Creates a new AnalysisFlightCheckVariantsComponent
	 * 
	 * @param defaultAnalysis
	 *            the {@link AnalysisSmartExternalOpenTool}
	 */
	public AnalysisFlightCheckVariantsComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

    @Override
    public void addOptionItems() {
        // no options for this report
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleString() {
        return Words.ValidateVariants;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FlightReference createReference(FlightLight item) {
        // An item with an id gets a fresh reference. An item without one is returned itself, which
        // compiles because FlightLight is assignable to FlightReference.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return item;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // The references are wrapped unchanged and the report is built entirely on the server. A
        // ServiceException from the call propagates to the caller.
        List<FlightReference> s = loadItemReferences();
        return ServiceManagerRegistry
                .getService(FlightReportServiceManager.class).getValidateVariantsReport(new ListWrapper<FlightReference>(s))
                .getValue();
    }
}
