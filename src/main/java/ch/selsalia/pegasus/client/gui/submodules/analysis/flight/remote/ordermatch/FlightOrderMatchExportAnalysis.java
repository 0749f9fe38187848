/*
 * Opens the flight order match export. execute creates a popup titled with the
 * ANALYSIS_FLIGHT_ORDER_MATCH submodule name, fills it with a
 * FlightOrderMatchExportAnalysisComponent and shows it centred at the preferred size.
 * getSubModuleDefinition returns the same entry from AFlightAccess.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.ordermatch;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;

import java.awt.Component;

public class FlightOrderMatchExportAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// Unlike the meal plan and pax tools, this one passes the calling component to
		// setAttributes and gives no PopupType when showing.
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(AFlightAccess.ANALYSIS_FLIGHT_ORDER_MATCH));

		FlightOrderMatchExportAnalysisComponent widget = new FlightOrderMatchExportAnalysisComponent(this);
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return AFlightAccess.getSubModuleDefinition(AFlightAccess.ANALYSIS_FLIGHT_ORDER_MATCH);
	}
}
