/*
 * Opens the knife usage analysis. execute builds a KnifeExportAnalysisComponent owned by this
 * tool, keeps it in insert, places it in the popup and shows it centred at the preferred
 * smart-screen size. getSubModuleDefinition ties the tool to the knife usage access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.knife;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeAccess;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;

import java.awt.Component;

public class KnifeExportAnalysis extends AnalysisSmartExternalOpenTool<KnifeComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(KnifeAccess.ANALYSIS_KNIFE_USAGE));
        KnifeExportAnalysisComponent r = new KnifeExportAnalysisComponent(this);
        this.insert = r;
        this.setView(r, pop);
        // This overload takes no PopupType, unlike the invoice and item substitution tools.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return KnifeAccess.getSubModuleDefinition(KnifeAccess.ANALYSIS_KNIFE_USAGE);
    }

}
