/*
 * Opens the FelFel export over reusable box rows in a popup and names its rights definition.
 * execute prepares the shared InnerPopUp2 with the caller, two true flags and the submodule name
 * for ANALYSIS_FELFEL_EXPORT. It then wraps this tool in a FelFelExportAnalysisComponent, binds it
 * with setView and centres the popup at preferredSmartScreenPopupSize. getSubModuleDefinition uses
 * the same FelFelBoxManagerAccess key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.felfel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxManagerAccess;

import java.awt.Component;

public class FelFelExportAnalysis extends AnalysisSmartExternalOpenTool<FelFelReusableBoxComplete> {

    @Override
    public void execute(final Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(FelFelBoxManagerAccess.ANALYSIS_FELFEL_EXPORT));
        final FelFelExportAnalysisComponent r = new FelFelExportAnalysisComponent(this);
        // Set in the inherited insert field before setView and the show call, so the field holds
        // the new component while the popup is open.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FelFelBoxManagerAccess.getSubModuleDefinition(FelFelBoxManagerAccess.ANALYSIS_FELFEL_EXPORT);
    }

}
