/*
 * Opens the sync component in a centered popup and supplies its access definition; both the popup
 * title and the definition are keyed by ANALYSIS_MIGROS_SYNC. Unlike the meal plan tools, it
 * passes PopupType.NORMAL explicitly when showing the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.migros;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MigrosAccess;

import java.awt.Component;

public class MigrosSyncAnalysisReport extends AnalysisSmartExternalOpenTool<MigrosDataComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(MigrosAccess.ANALYSIS_MIGROS_SYNC));
        MigrosSyncAnalysisComponent widget = new MigrosSyncAnalysisComponent(this);
        // Assigned to the inherited insert field before setView and before the popup is shown, so
        // the tool's reference to its component is in place from the start.
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return MigrosAccess.getSubModuleDefinition(MigrosAccess.ANALYSIS_MIGROS_SYNC);
    }
}
