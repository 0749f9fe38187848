/*
 * Opens the flight export analysis in a popup. execute gets a popup from
 * InnerPopUp2.getInnerPopUp(), titles it from FlightAccess.ANALYSIS_FLIGHT_EXPORT and creates a
 * FlightExportAnalysisComponent bound to this tool. It then stores the component in the inherited
 * insert field, attaches it with setView and shows it in the middle of the screen.
 * getSubModuleDefinition uses the same key as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.flight;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class FlightExportAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_EXPORT));
		FlightExportAnalysisComponent r = new FlightExportAnalysisComponent(this);
		// The component is stored and attached before the popup is shown, so it is already in
		// place when the popup appears.
		insert = r;
		setView(r, pop);
		// The width and height come from the inherited preferredSmartScreenPopupSize, and this
		// tool and comp are passed along to the popup.
		pop.showPopUpWithinScreenMiddle(
				preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_EXPORT);
	}

}
