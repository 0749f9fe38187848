/*
 * Opens the Edelweiss pax validation analysis for flights in a popup. execute titles the popup
 * with the name of the sub-module whose definition getSubModuleDefinition also returns, puts a
 * FlightEdelweissPaxValidationAnalysisComponent in it and shows it centred on screen.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.edelweiss;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class FlightEdelweissPaxValidationAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_EDELWEISS_PAX_VALIDATION));
		FlightEdelweissPaxValidationAnalysisComponent r = new FlightEdelweissPaxValidationAnalysisComponent(this);
		// The new component is kept in the inherited insert field before it is set as the view and
		// the popup is shown.
		this.insert = r;
		setView(r, pop);
		// The size comes from the inherited preferredSmartScreenPopupSize, and this tool is passed
		// along with comp.
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_EDELWEISS_PAX_VALIDATION);
	}
}
