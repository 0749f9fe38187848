/*
 * Opens the flight statistics report popup: execute creates a FlightStatisticsComponent bound to
 * this tool, records it as the insert, attaches it to the popup and shows it centred with
 * PopupType.NORMAL. getSubModuleDefinition and the popup title both use
 * FlightAccess.FLIGHT_STATISTICS_REPORT.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.statistics;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class FlightStatisticsReport extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// Unlike the sibling tools, null is given here as the first attribute, while comp is still
		// passed when the popup is shown.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.FLIGHT_STATISTICS_REPORT));
		FlightStatisticsComponent widget = new FlightStatisticsComponent(this);
		this.insert = widget;
		this.setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.FLIGHT_STATISTICS_REPORT);
	}

}
