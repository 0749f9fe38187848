/*
 * Configures the server-side forecast transactions analysis for flights, with no extra options and
 * no export-all. createReference turns each flight into a reference by id and skips flights
 * without an id by returning null. createReport loads the item references and asks the flight
 * report service for the planned transaction report, returning the resulting file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.forecasttransactions;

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

public class AnalysisFlightForecastTransactionsComponent extends
	DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;


    public AnalysisFlightForecastTransactionsComponent(
	AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
	super(defaultAnalysis);
    }

    /**
     * This analysis offers no option items, so the report depends only on the selected flights.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    public String getTitleString() {
	return Words.FORECAST_TRANSACTIONS;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
	// A flight without an id yields null rather than a reference holding a null id.
	if (item.getId() != null) {
	    return new FlightReference(item.getId());
	}
	return null;
    }

    @Override
    public boolean canExportAll() {
	return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
	// References come from the base class's loadItemReferences, which presumably goes through
	// createReference.
	List<FlightReference> s = loadItemReferences();

	// The reference list is wrapped for the flight report service, and getValue unwraps the
	// generated file. A ServiceException propagates to the caller.
	PegasusFileComplete file = ServiceManagerRegistry
	    .getService(FlightReportServiceManager.class)
	    .createPlannedTransactionReport(new ListWrapper<>(s)).getValue();


	return file;
    }


}
