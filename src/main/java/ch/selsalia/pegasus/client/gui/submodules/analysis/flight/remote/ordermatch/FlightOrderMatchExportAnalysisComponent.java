/*
 * Supplies the insert for the order match export, which runs through the asynchronous generic
 * export base. It adds no option controls, reports no validation problems and only tells the base
 * which report type and configuration to use.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.ordermatch;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderMatchExportAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

	private static final long serialVersionUID = 1L;

	public FlightOrderMatchExportAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
		super(subProv);
	}

	/**
	 * Left empty because this export takes no user settings.
	 */
	@Override
	public void addOptionItems() {
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	/**
	 * Returns an empty list, so no validation object can hold back the export.
	 */
	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		return new ArrayList<>();
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.FlightOrderMatch;
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		// A fresh configuration is built on each call and carries only the report type. That type
		// must match getReportType, and both give FlightOrderMatch.
		FlightExportAnalysisReportConfiguration config = new FlightExportAnalysisReportConfiguration();
		config.setReportType(GenericAnalysisReportType.FlightOrderMatch);
		return config;
	}

}
