/*
 * Opens the delivery-by-contact flight analysis in a popup. execute takes an InnerPopUp2, titles
 * it with the sub-module name for AFlightAccess.ANALYSIS_FLIGHT_CONTACT, and builds a
 * FlightDeliveryContactAnalysisComponent around this tool. It then shows the popup centred at the
 * preferred smart-screen size. getSubModuleDefinition uses the same constant, so the title and the
 * definition come from one key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.deliverycontact;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;

import java.awt.Component;

public class FlightDeliveryContactAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
		        AppModulesUtils.getSubModuleName(AFlightAccess.ANALYSIS_FLIGHT_CONTACT));
		FlightDeliveryContactAnalysisComponent r = new FlightDeliveryContactAnalysisComponent(this);
		// The new component is stored in the inherited insert field before setView and before the
		// popup is shown, so the tool keeps a reference to the view it opened.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
		        comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return AFlightAccess.getSubModuleDefinition(AFlightAccess.ANALYSIS_FLIGHT_CONTACT);
	}

}
