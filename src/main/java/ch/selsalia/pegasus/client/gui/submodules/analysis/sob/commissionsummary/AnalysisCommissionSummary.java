/*
 * Opens the commission summary analysis in a popup. execute titles the popup from the
 * ANALYSIS_SOB_COMMISSION_SUMMARY key, builds the component with this tool as its owner, keeps it
 * in the inherited insert field, installs it as the view and then shows the popup.
 * getSubModuleDefinition uses the same key, so the title and rights definition come from one
 * entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.commissionsummary;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class AnalysisCommissionSummary extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    public AnalysisCommissionSummary() {
	super();
    }

    @Override
    public void execute(Component comp) {
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SUMMARY));

	// A fresh component is made on each execute call and replaces whatever insert held.
	AnalysisCommissionSummaryComponent widget = new AnalysisCommissionSummaryComponent(this);
	insert = widget;
	setView(widget, pop);

	// The popup size is taken from the inherited preferredSmartScreenPopupSize; comp is handed
	// through with this tool.
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
	        this.preferredSmartScreenPopupSize.height, this,
	        comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SUMMARY);
    }

}
