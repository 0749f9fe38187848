/*
 * Opens the flight schedule export in a popup titled from
 * FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_EXPORT. execute creates a
 * FlightScheduleExportAnalysisComponent for this tool, stores it as insert and attaches it with
 * setView. Only then does it show the popup centred, using preferredSmartScreenPopupSize.
 * getSubModuleDefinition returns the access definition for the same key, so the title and the
 * rights entry refer to one submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.flightschedule;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;

import java.awt.Component;

public class FlightscheduleExportAnalysis extends AnalysisSmartExternalOpenTool<FlightScheduleLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_EXPORT));
		FlightScheduleExportAnalysisComponent r = new FlightScheduleExportAnalysisComponent(this);
		// Set before the popup is shown, so the inherited insert field already points at this
		// component when the popup appears.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
		                this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Must use the same constant as the title in execute, otherwise the name shown and the
		// definition returned would differ.
		return FlightScheduleAccess.getSubModuleDefinition(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_EXPORT);
	}

}
