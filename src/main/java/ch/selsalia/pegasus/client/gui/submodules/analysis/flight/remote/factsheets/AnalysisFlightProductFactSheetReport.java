/*
 * Opens the flight product fact sheet analysis in a popup. execute titles it with the product fact
 * sheets sub-module name, the same sub-module whose definition getSubModuleDefinition returns. It
 * places an AnalysisFlightProductFactSheetComponent in the popup and shows it centred at the
 * preferred smart screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.factsheets;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightProductFactSheetReport extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_PRODUCT_FACT_SHEETS));
		// The component's constructor takes this tool as an AnalysisFlightProductFactSheetReport,
		// not just a general analysis tool.
		AnalysisFlightProductFactSheetComponent r = new AnalysisFlightProductFactSheetComponent(this);
		// The component is kept in insert before the view is set and the popup is shown.
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_PRODUCT_FACT_SHEETS);
	}
}
