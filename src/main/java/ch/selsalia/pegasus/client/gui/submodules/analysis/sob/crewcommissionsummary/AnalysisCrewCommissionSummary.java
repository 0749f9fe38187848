/*
 * Opens the crew commission summary analysis in a popup. execute sets the popup title from the
 * ANALYSIS_SOB_CREW_COMMISSION_SUMMARY key, creates the component with this tool as owner, assigns
 * it to the inherited insert field, sets it as the view and then shows the popup.
 * getSubModuleDefinition uses the same key, keeping the title and the access definition
 * consistent.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.crewcommissionsummary;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class AnalysisCrewCommissionSummary extends AnalysisSmartExternalOpenTool<FlightLight> implements
        RemoteLoader {

    public AnalysisCrewCommissionSummary() {
	super();
    }

    @Override
    public void execute(Component comp) {
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(null, true, true,
	        AppModulesUtils.getSubModuleName(SalesOnBoardAccess.ANALYSIS_SOB_CREW_COMMISSION_SUMMARY));

	// Each execute call builds a new component, which then replaces the previous value of insert.
	AnalysisCrewCommissionSummaryComponent widget = new AnalysisCrewCommissionSummaryComponent(this);
	insert = widget;
	setView(widget, pop);

	// The width and height come from the inherited preferredSmartScreenPopupSize, and comp is
	// passed along with this tool.
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
	        this.preferredSmartScreenPopupSize.height, this,
	        comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return SalesOnBoardAccess
	        .getSubModuleDefinition(SalesOnBoardAccess.ANALYSIS_SOB_CREW_COMMISSION_SUMMARY);
    }

}
