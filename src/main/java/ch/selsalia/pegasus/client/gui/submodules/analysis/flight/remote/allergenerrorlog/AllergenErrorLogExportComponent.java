/*
 * Sets up the generic asynchronous export popup for the allergen error log. It adds no option
 * fields, answers false to canExportAll and names the report type to request. Loading and
 * exporting are left to the superclass.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.allergenerrorlog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class AllergenErrorLogExportComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

	private static final long serialVersionUID = 1L;

	public AllergenErrorLogExportComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		// This is the only report-specific value the class supplies.
		return GenericAnalysisReportType.AllergenErrorLog;
	}

}
