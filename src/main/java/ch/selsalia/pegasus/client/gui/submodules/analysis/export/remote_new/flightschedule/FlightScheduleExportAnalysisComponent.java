/*
 * Export popup insert for flight schedules. It names only its report type, FlightSchedule, and
 * adds nothing else to the inherited AsyncSimpleExportPopupInsert behaviour.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.flightschedule;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class FlightScheduleExportAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightScheduleLight> {

	private static final long serialVersionUID = 1L;

	public FlightScheduleExportAnalysisComponent(AnalysisSmartExternalOpenTool<FlightScheduleLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.FlightSchedule;
	}

}
