/*
 * Opens the pre-orders analysis in a popup centred on the screen. The popup title and the
 * sub-module definition both come from the same access entry, ANALYSIS_TUI_FLY, so the heading and
 * the rights lookup refer to the same module.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.tuifly;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TuiFlyAccess;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;

import java.awt.Component;

public class AnalysisTuiFlyPreOrdersReport extends AnalysisSmartExternalOpenTool<TuiFlyDataImportLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, TuiFlyAccess.ANALYSIS_TUI_FLY.getDisplayName());
        // The component gets this tool as its owning analysis, and the tool keeps it as insert
        // before the view is bound to the popup.
        AnalysisTuiFlyPreOrdersComponent r = new AnalysisTuiFlyPreOrdersComponent(this);
        this.insert = r;
        this.setView(r, pop);
        // The size comes from the inherited preferred popup size, not from the component.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return TuiFlyAccess.getSubModuleDefinition(TuiFlyAccess.ANALYSIS_TUI_FLY);
    }

}
