/*
 * Opens the Retail in Motion analysis. execute takes the inner popup and titles it with the
 * submodule name of the Retail in Motion entry in FlightAccess. It puts a new
 * AnalysisFlightRetailInMotionComponent into the popup as both insert and view, and shows it
 * centred at the preferred size. getSubModuleDefinition reports that same entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.retailinmotion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightRetailInMotionReport extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// Here comp is passed as the first popup attribute as well as to the show call.
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_RETAIL_IN_MOTION));
		AnalysisFlightRetailInMotionComponent component = new AnalysisFlightRetailInMotionComponent(this);
		this.insert = component;
		setView(component, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {	
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_RETAIL_IN_MOTION);
	}
}
