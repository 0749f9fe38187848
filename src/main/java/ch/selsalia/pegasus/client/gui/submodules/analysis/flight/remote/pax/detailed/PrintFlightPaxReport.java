/*
 * Opens the detailed pax analysis. execute builds a popup titled with the ANALYSIS_FLIGHT_PAX
 * submodule name, inserts a new PrintFlightPaxComponent and shows it centred at the preferred
 * smart screen size with PopupType.NORMAL. getSubModuleDefinition returns the same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.pax.detailed;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightPaxReport extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true,
				AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_PAX));

		// A new component is made on every execute. It is stored in insert and attached through
		// setView before the popup appears.
		PrintFlightPaxComponent widget = new PrintFlightPaxComponent(this);

		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_PAX);
	}

}
