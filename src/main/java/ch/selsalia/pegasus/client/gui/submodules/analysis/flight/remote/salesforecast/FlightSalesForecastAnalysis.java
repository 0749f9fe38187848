/*
 * Opens the flight sales forecast analysis as a popup: execute builds a
 * FlightSalesForecastAnalysisComponent bound to this tool, stores it as the current insert,
 * attaches it to the popup from InnerPopUp2.getInnerPopUp and shows the popup centred on screen.
 * getSubModuleDefinition ties the tool to the same access constant that supplies the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.salesforecast;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;

import java.awt.Component;

public class FlightSalesForecastAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(AFlightAccess.ANALYSIS_FLIGHT_SALES_FORECAST));
		FlightSalesForecastAnalysisComponent component = new FlightSalesForecastAnalysisComponent(this);
		// The insert is assigned before setView and before showing, so the tool already refers to
		// this component when the popup appears.
		this.insert = component;
		this.setView(component, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return AFlightAccess.getSubModuleDefinition(AFlightAccess.ANALYSIS_FLIGHT_SALES_FORECAST);
	}

}
