/*
 * Export popup insert for the flight delivery tour report. It leaves the export flow to
 * AsyncSimpleExportPopupInsert, adds no option items, reports the type FlightDeliveryTour, and
 * supplies a FlightDeliveryTourReportConfiguration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.deliverytour;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDeliveryTourReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class DeliveryTourAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {
	
	private static final long serialVersionUID = 1L;

	public DeliveryTourAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
		super(subProv);
	}
	
	@Override
	public void addOptionItems() {
	}
	
	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		// Unlike the FlightExportAnalysisReportConfiguration used by the other flight exports
		// here, this configuration is returned without a report type set on it. The report type is
		// given only by getReportType.
		FlightDeliveryTourReportConfiguration configuration = new FlightDeliveryTourReportConfiguration();
		return configuration;
	}

	/**
	 * @return The Enum-Type of this Report
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.FlightDeliveryTour;
	}

}
