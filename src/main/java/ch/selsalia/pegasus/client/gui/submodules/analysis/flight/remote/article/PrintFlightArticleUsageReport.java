/*
 * Opens the flight article usage report in the shared popup. execute sets the popup's owner to
 * null and its title to the sub-module name, creates a PrintFlightArticleUsageComponent bound to
 * this tool, stores it as insert and as the view, and shows it centred as a NORMAL popup.
 * getSubModuleDefinition returns the rights definition for the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightArticleUsageReport extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// Unlike the allergen export, no owner component is set here; the caller's component is
		// passed only when showing the popup.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_ARTICLE_USAGE));
		PrintFlightArticleUsageComponent widget = new PrintFlightArticleUsageComponent(this);
		this.insert = widget;
		this.setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_ARTICLE_USAGE);
	}

}
