/*
 * Export insert for the flight sales forecast that adds no options of its own and only names its
 * report type, leaving the rest of the export flow to AsyncSimpleExportPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.salesforecast;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class FlightSalesForecastAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

	private static final long serialVersionUID = 1L;

	public FlightSalesForecastAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
		super(defaultAnalysis);

	}

	@Override
	public void addOptionItems() {
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.FlightSalesForecast;
	}

}
