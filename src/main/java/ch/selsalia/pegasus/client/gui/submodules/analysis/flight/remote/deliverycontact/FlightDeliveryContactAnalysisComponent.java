/*
 * Export popup insert for the delivery-by-contact flight report. AsyncSimpleExportPopupInsert does
 * the export work, and this class only supplies report settings: no extra option items, no
 * validation results, no export-all, and a FlightExportAnalysisReportConfiguration marked
 * FlightDeliveryByContact. The constructor passes the opening tool straight to the base class.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.deliverycontact;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

import java.util.ArrayList;
import java.util.List;

public class FlightDeliveryContactAnalysisComponent extends
		AsyncSimpleExportPopupInsert<FlightLight> {
	
	private static final long serialVersionUID = 1L;

	public FlightDeliveryContactAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
		super(subProv);
	}
	
	@Override
	public boolean canExportAll() {
		return false;
	}
	
	@Override
	public void addOptionItems() {
	}
	
	
	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		// A fresh empty list is returned on each call, so this report never lists any validation
		// problems before printing.
		return new ArrayList<ScreenValidationObject>();
	}

	/**
	 * @return The Enum-Type of this Report
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.FlightDeliveryByContact;
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		// The configuration gets the same FlightDeliveryByContact type that getReportType returns,
		// so a change of report type has to be made in both places to keep them in step.
		FlightExportAnalysisReportConfiguration config = new FlightExportAnalysisReportConfiguration();
		config.setReportType(GenericAnalysisReportType.FlightDeliveryByContact);
		return config;
	}
	
}
