/*
 * Opens the stw change log analysis as a popup centered on the screen and supplies its rights
 * definition. execute titles the popup with the submodule name and builds the component with this
 * tool as its owner. It stores the component in insert, passes both to setView and shows the popup
 * 400 pixels wide at the preferred smart screen height.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flightschedule.stwchangelog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;

import java.awt.Component;

public class AnalysisFlightScheduleStwChangeLogReport extends AnalysisSmartExternalOpenTool<FlightScheduleLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_STW_CHANGE_LOG));
		AnalysisFlightScheduleStwChangeLogComponent r = new AnalysisFlightScheduleStwChangeLogComponent(this);
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(400, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same ANALYSIS_FLIGHT_SCHEDULE_STW_CHANGE_LOG key as the popup title, so the
		// name and the access rights match.
		return FlightScheduleAccess.getSubModuleDefinition(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_STW_CHANGE_LOG);
	}

}
