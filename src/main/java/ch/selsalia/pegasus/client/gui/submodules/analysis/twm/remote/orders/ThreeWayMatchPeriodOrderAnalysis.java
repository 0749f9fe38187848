/*
 * Opens the three-way-match period order analysis: execute builds a fresh widget, keeps it as the
 * tool's insert, puts it into a popup centred on screen and only then loads the widget's report
 * types. getSubModuleDefinition returns the definition keyed by the same access constant whose
 * name titles the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.twm.remote.orders;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;

import java.awt.Component;

public class ThreeWayMatchPeriodOrderAnalysis extends AnalysisSmartExternalOpenTool<ThreeWayMatchLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(ThreeWayMatchAccess.ANALYSIS_TWM_ORDER_PERIOD));
        ThreeWayMatchPeriodOrderAnalysisComponent widget = new ThreeWayMatchPeriodOrderAnalysisComponent();
        // The widget goes into the inherited insert field before setView wires it into the popup.
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);
        // Runs after the popup is shown, so the widget is already displayed when its report types
        // are loaded.
        widget.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ThreeWayMatchAccess.getSubModuleDefinition(ThreeWayMatchAccess.ANALYSIS_TWM_ORDER_PERIOD);
    }
}
