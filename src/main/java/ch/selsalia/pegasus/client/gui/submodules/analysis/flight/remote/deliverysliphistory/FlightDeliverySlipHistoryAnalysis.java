/*
 * Opens the delivery slip history flight analysis in a popup. execute takes an InnerPopUp2, titles
 * it with the sub-module name for FlightAccess.ANALYSIS_DELIVERY_SLIP_HISTORY, and builds a
 * FlightDeliverySlipHistoryAnalysisComponent around this tool. It then shows the popup centred at
 * the preferred smart-screen size. getSubModuleDefinition looks up the definition for the same
 * constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.deliverysliphistory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class FlightDeliverySlipHistoryAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
		        AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_DELIVERY_SLIP_HISTORY));
		FlightDeliverySlipHistoryAnalysisComponent r = new FlightDeliverySlipHistoryAnalysisComponent(this);
		// The component is stored in the inherited insert field before setView runs and before the
		// popup appears.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
		        comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_DELIVERY_SLIP_HISTORY);
	}

}
