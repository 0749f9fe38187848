/*
 * Opens the seal export analysis in a popup. execute builds a SealExportAnalysisComponent bound to
 * this tool, keeps it in the inherited insert field, attaches it to the popup view and then shows
 * the popup centred at the preferred smart-screen size. getSubModuleDefinition uses the same
 * SealAccess key as the popup title, so the title and the definition always refer to one
 * submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.seal;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SealAccess;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;

import java.awt.Component;

public class SealExportAnalysis extends AnalysisSmartExternalOpenTool<SealComplete> {


    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(
                comp,
                true,
                true,
                AppModulesUtils.getSubModuleName(SealAccess.ANALYSIS_SEAL_EXPORT));
        SealExportAnalysisComponent r = new SealExportAnalysisComponent(this);
        // Each call to execute stores a new component here, replacing the one from any earlier
        // call, before the view is set and the popup is shown.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SealAccess.getSubModuleDefinition(SealAccess.ANALYSIS_SEAL_EXPORT);
    }
}
