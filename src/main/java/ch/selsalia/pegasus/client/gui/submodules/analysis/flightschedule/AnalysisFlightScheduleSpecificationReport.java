/*
 * Opens the flight schedule specification analysis as an inner popup. execute titles the popup
 * with the submodule's name, installs a new specification component as its view and shows it
 * centered on screen. getSubModuleDefinition links the tool to the flight schedule access
 * definition for the same submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flightschedule;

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
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_SPECIFICATION));
		AnalysisFlightScheduleSpecificationComponent r = new AnalysisFlightScheduleSpecificationComponent(this);
		// The component is stored in the inherited insert field as well as being set as the
		// popup's view.
		insert = r;
		setView(r, pop);
		// The popup width is fixed at 400, and its height comes from the inherited preferred
		// smart-screen popup size.
		pop.showPopUpWithinScreenMiddle(400, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightScheduleAccess.getSubModuleDefinition(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_SPECIFICATION);
	}

}
