/*
 * Opens the duty-free daily-ops analysis in a popup. execute takes an InnerPopUp2, titles it with
 * the sub-module name for AFlightAccess.ANALYSIS_FLIGHT_DUTY_FREE_RIM_DAILY_OPS, and builds a
 * DF_Rim_DailyOpsExportAnalysisComponent around this tool. It then shows the popup centred at the
 * preferred smart-screen size. getSubModuleDefinition looks up the definition for the same
 * constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.dutyfreedailyops.retailinmotion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;

import java.awt.Component;

public class DF_Rim_DailyOpsExportAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
		        AppModulesUtils.getSubModuleName(AFlightAccess.ANALYSIS_FLIGHT_DUTY_FREE_RIM_DAILY_OPS));
		DF_Rim_DailyOpsExportAnalysisComponent r = new DF_Rim_DailyOpsExportAnalysisComponent(this);
		// The component is stored in the inherited insert field before setView runs and the popup
		// is shown.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
		        comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return AFlightAccess.getSubModuleDefinition(AFlightAccess.ANALYSIS_FLIGHT_DUTY_FREE_RIM_DAILY_OPS);
	}

}
