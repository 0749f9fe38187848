/*
 * Opens the kitchen forecast analysis in a centred popup and supplies the access-rights submodule
 * definition that governs this analysis.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.kitchenforecast;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisKitchenForecastReport extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(final Component comp) {
		// The popup is titled with the submodule name and has no owner component. The widget is
		// stored as insert and set as the view before the popup is shown, so it is in place when
		// it appears. The width is fixed at 500, while the height comes from the preferred smart
		// popup size.
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_KITCHEN_FORECAST));
		AnalysisKitchenForecastComponent widget = new AnalysisKitchenForecastComponent(this);
		insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(500, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_KITCHEN_FORECAST);
	}

}
