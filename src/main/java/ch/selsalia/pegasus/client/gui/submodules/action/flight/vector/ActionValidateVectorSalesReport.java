/*
 * Opens the vector sales validation analysis in a popup centred on screen. execute creates the
 * popup, builds an ActionValidateVectorSalesComponent backed by this tool, keeps it in the
 * inherited insert field and hands it to setView before showing the popup at the preferred
 * smart-screen size. The popup title and getSubModuleDefinition both use the same FlightAccess
 * constant, so access rights and naming stay aligned.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.vector;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class ActionValidateVectorSalesReport extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup is given no anchor component here; the component passed to execute is used
		// only when showing it.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_VECTOR_SALES_VALIDATION));
		ActionValidateVectorSalesComponent widget = new ActionValidateVectorSalesComponent(this);
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_VECTOR_SALES_VALIDATION);
	}

}
