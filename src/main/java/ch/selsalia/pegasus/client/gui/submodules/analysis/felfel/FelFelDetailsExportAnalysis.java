/*
 * Shows the reusable box details export inside an InnerPopUp2. execute fetches the popup, creates
 * the details component bound to this tool, stores it in insert and hands it to setView. It then
 * opens the popup at preferredSmartScreenPopupSize, passing both this tool and the triggering
 * component.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.felfel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxManagerAccess;

import java.awt.Component;

/**
 * Opens the reusable box details export as a popup. Its title and rights both come from
 * ANALYSIS_FELFEL_DETAILS.
 */
public class FelFelDetailsExportAnalysis extends AnalysisSmartExternalOpenTool<FelFelReusableBoxComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The two boolean flags are the same as in the other export tools here; only the submodule
        // key differs.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(FelFelBoxManagerAccess.ANALYSIS_FELFEL_DETAILS));
        FelFelDetailsExportAnalysisComponent r = new FelFelDetailsExportAnalysisComponent(this);
        // insert is assigned before setView, the same order that each export tool in this document
        // follows.
        insert = r;
        setView(r, pop);
        // Size is read from the inherited preferredSmartScreenPopupSize rather than fixed here.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FelFelBoxManagerAccess.getSubModuleDefinition(FelFelBoxManagerAccess.ANALYSIS_FELFEL_DETAILS);
    }
}
