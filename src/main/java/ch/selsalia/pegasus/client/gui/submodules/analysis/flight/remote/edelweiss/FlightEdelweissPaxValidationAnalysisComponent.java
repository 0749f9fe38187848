/*
 * Supplies the popup content for the Edelweiss pax validation analysis, built on the asynchronous
 * simple export insert. It adds no option fields and refuses exporting all items. It names the
 * report type and also builds a flight export configuration that carries that same type, so the
 * type alone describes the request.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.edelweiss;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class FlightEdelweissPaxValidationAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

	private static final long serialVersionUID = 1L;

	public FlightEdelweissPaxValidationAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
		super(subProv);
	}

	/**
	 * There are no extra options, so the insert shows only what the base class provides.
	 */
	@Override
	public void addOptionItems() {

	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.EdelweissPaxValidation;
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		// A new configuration is built on each call, and its report type has to match
		// getReportType.
		FlightExportAnalysisReportConfiguration conf = new FlightExportAnalysisReportConfiguration();
		conf.setReportType(GenericAnalysisReportType.EdelweissPaxValidation);
		return conf;
	}

}
