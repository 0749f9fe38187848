/*
 * Export popup insert for the delivery slip history flight report. It relies on
 * AsyncSimpleExportPopupInsert for the export itself and only sets this report apart. It adds no
 * option items, turns off export-all, and builds a FlightExportAnalysisReportConfiguration marked
 * FlightDeliverySlipHistory.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.deliverysliphistory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class FlightDeliverySlipHistoryAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

	private static final long serialVersionUID = 1L;

	public FlightDeliverySlipHistoryAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
		super(subProv);
	}

	/**
	 * This method is left empty, so the popup gains no report-specific option items.
	 */
	@Override
	public void addOptionItems() {
	}

	/**
	 * @return The Enum-Type of this Report
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.FlightDeliverySlipHistory;
	}

	@Override
	public boolean canExportAll() {
		return false;
	}
	
	
	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		// The configuration type is set to the same FlightDeliverySlipHistory value that
		// getReportType returns, and the two should match.
		FlightExportAnalysisReportConfiguration conf = new FlightExportAnalysisReportConfiguration();
		conf.setReportType(GenericAnalysisReportType.FlightDeliverySlipHistory);
		return conf;
	}

}
