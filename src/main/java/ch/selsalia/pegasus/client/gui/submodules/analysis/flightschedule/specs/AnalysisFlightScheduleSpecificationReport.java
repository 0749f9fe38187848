/*
 * Opens the flight schedule specification analysis as a popup centered on the screen and names its
 * rights definition. execute titles the popup with the submodule name and builds the component
 * with this tool as its owner. It stores the component in insert and hands both to setView before
 * showing the popup 400 pixels wide at the preferred smart screen height.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flightschedule.specs;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;

import java.awt.Component;

public class AnalysisFlightScheduleSpecificationReport extends AnalysisSmartExternalOpenTool<FlightScheduleLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_SPECIFICATION));
		AnalysisFlightScheduleSpecificationComponent r = new AnalysisFlightScheduleSpecificationComponent(this);
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(400, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same ANALYSIS_FLIGHT_SCHEDULE_SPECIFICATION key as the popup title, so the name
		// and the rights stay in step.
		return FlightScheduleAccess.getSubModuleDefinition(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_SPECIFICATION);
	}

}
