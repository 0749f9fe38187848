/*
 * Opens the sales-on-board summary analysis for flights in a popup. execute takes a shared popup
 * and titles it from the ANALYSIS_SOB_SUMMARY submodule. It then builds an
 * AnalysisSobSummaryComponent bound to this tool, stores it as the inherited insert, attaches it
 * to the popup and shows the popup centred at the preferred smart-screen size.
 * getSubModuleDefinition resolves the same access key, so the title and the definition always name
 * the same submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.sobsummary;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class AnalysisSobSummary extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {
    
    public AnalysisSobSummary() {
        super();
    }
    
    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The first argument is null here, while the allergen analysis passes its component. The
        // title comes from the same ANALYSIS_SOB_SUMMARY key that getSubModuleDefinition returns.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(SalesOnBoardAccess.ANALYSIS_SOB_SUMMARY));
        AnalysisSobSummaryComponent widget = new AnalysisSobSummaryComponent(this);
        // The widget is stored in insert and bound with setView before the popup is shown, so the
        // view is complete when it first appears.
        this.insert = widget;
        this.setView(widget, pop);
        // Width and height come from the inherited preferredSmartScreenPopupSize, and the popup is
        // shown as PopupType.NORMAL.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.ANALYSIS_SOB_SUMMARY);
    }
    
}
