/*
 * Opens the meal plan analysis. execute builds a popup titled with the submodule name for
 * ANALYSIS_FLIGHT_MEAL_PLAN, places a new AnalysisFlightMealPlanComponent in it and shows it
 * centred. getSubModuleDefinition ties the tool to the same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.mealplan;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightMealPlanReport extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true,
				AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_MEAL_PLAN));

		AnalysisFlightMealPlanComponent widget = new AnalysisFlightMealPlanComponent(this);
		// The widget is kept in insert and handed to setView before the popup is shown at the
		// preferred smart screen size with PopupType.NORMAL.
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_MEAL_PLAN);
	}
}
