/*
 * Opens the article loading summary for flights in the shared popup. execute configures the popup
 * with no owner and the sub-module's name as title. It then builds an
 * AnalysisArticleSummaryComponent bound to this tool, stores it in insert, installs it as the view
 * and shows it centred as a NORMAL popup. getSubModuleDefinition resolves the rights definition
 * for the same ANALYSIS_ARTICLE_LOADING key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.articleloading;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisArticleSummary extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_ARTICLE_LOADING));
		AnalysisArticleSummaryComponent widget = new AnalysisArticleSummaryComponent(this);
		this.insert = widget;
		this.setView(widget, pop);
		// The caller's component goes to showPopUpWithinScreenMiddle as the anchor, together with
		// this tool.
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_ARTICLE_LOADING);
	}

}
