/*
 * Opens the resolve view for imported pre-orders in a centred popup. The popup title and the
 * sub-module definition both use RESOLVE_TUI_FLY_DATA, so the access rights checked here match the
 * action the component runs.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.tuifly.resolve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TuiFlyAccess;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;

import java.awt.Component;

public class ResolveTuiFlyPreOrdersReport extends AnalysisSmartExternalOpenTool<TuiFlyDataImportLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, TuiFlyAccess.RESOLVE_TUI_FLY_DATA.getDisplayName());
        // The tool passes itself to the component and keeps it as insert before binding the view
        // to the popup.
        ResolveTuiFlyPreOrdersComponent r = new ResolveTuiFlyPreOrdersComponent(this);
        this.insert = r;
        this.setView(r, pop);
        // The popup takes the inherited preferred size and is centred relative to the calling
        // component.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return TuiFlyAccess.getSubModuleDefinition(TuiFlyAccess.RESOLVE_TUI_FLY_DATA);
    }

}
