/*
 * Opens the YourBarMate data export as a popup. execute creates the export component, records it
 * in the inherited insert field and attaches it with setView. It then shows the popup at the
 * preferred smart-screen width and height, passing along the tool itself and the triggering
 * component. ANALYSIS_YOUR_BAR_MATE_DATA_EXPORT names the popup and selects the submodule
 * definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.yourbarmate.export;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.YourBarMateAccess;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;

import java.awt.Component;

public class YourBarMateExportAnalysis extends AnalysisSmartExternalOpenTool<YourBarMateOrderImportLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(YourBarMateAccess.ANALYSIS_YOUR_BAR_MATE_DATA_EXPORT));
        YourBarMateExportAnalysisComponent r = new YourBarMateExportAnalysisComponent(this);
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // As in the details tool, the lookup goes through RecipeGroupCheckInAccess with a
        // YourBarMateAccess key.
        return RecipeGroupCheckInAccess.getSubModuleDefinition(YourBarMateAccess.ANALYSIS_YOUR_BAR_MATE_DATA_EXPORT);
    }

}
