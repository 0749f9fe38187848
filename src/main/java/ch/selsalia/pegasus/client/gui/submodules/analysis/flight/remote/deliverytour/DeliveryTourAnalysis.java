/*
 * Opens the flight delivery tour analysis in a popup. execute takes an InnerPopUp2, titles it with
 * the sub-module name for FlightAccess.ANALYSIS_FLIGHT_DELIVERY_TOUR, and builds a
 * DeliveryTourAnalysisComponent around this tool. It then shows the popup centred at the preferred
 * smart-screen size. getSubModuleDefinition uses the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.deliverytour;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class DeliveryTourAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
		        AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_DELIVERY_TOUR));
		DeliveryTourAnalysisComponent r = new DeliveryTourAnalysisComponent(this);
		// The component is stored in the inherited insert field before setView runs and the popup
		// is shown.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
		        comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_DELIVERY_TOUR);
	}

}
