/*
 * Opens the single-crew commission summary analysis in a popup. execute gets the popup, titles it
 * from the SalesOnBoardAccess key, builds the component with this tool as its owner, stores it in
 * the inherited insert field and installs it as the view before showing it. getSubModuleDefinition
 * reads the same key, so the title and the access entry stay tied to one definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.commissionpercrewsummary;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class AnalysisCommissionSingleCrewSummary extends AnalysisSmartExternalOpenTool<FlightLight> implements
        RemoteLoader {

    public AnalysisCommissionSingleCrewSummary() {
	super();
    }

    @Override
    public void execute(Component comp) {
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(null, true, true,
	        AppModulesUtils.getSubModuleName(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SUMMARY));

	// A new component is built on every execute call, so each call replaces the one held in
	// insert.
	AnalysisCommissionSingleCrewSummaryComponent widget = new AnalysisCommissionSingleCrewSummaryComponent(this);
	insert = widget;
	setView(widget, pop);

	// The size comes from the inherited preferredSmartScreenPopupSize, and comp is passed along
	// with this tool.
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
	        this.preferredSmartScreenPopupSize.height, this,
	        comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return SalesOnBoardAccess
	        .getSubModuleDefinition(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SUMMARY);
    }

}
