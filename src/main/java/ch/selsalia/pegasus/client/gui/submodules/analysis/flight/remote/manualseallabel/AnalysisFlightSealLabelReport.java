/*
 * Opens the seal label analysis. execute builds an inner popup titled with the seal label
 * submodule name and creates an AnalysisFlightSealLabelComponent bound to this tool. It registers
 * that component as insert and view, then shows the popup centred at the preferred smart screen
 * size. getSubModuleDefinition links the tool to the same FlightAccess submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.manualseallabel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightSealLabelReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	// The popup owner is passed as null here, unlike the material disposition tool, which passes
	// comp.
	pop
	    .setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_MANUAL_SEAL_LABELS));
	AnalysisFlightSealLabelComponent widget = new AnalysisFlightSealLabelComponent(this);
	insert = widget;
	setView(widget, pop);
	pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp,
		PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_MANUAL_SEAL_LABELS);
    }

}
