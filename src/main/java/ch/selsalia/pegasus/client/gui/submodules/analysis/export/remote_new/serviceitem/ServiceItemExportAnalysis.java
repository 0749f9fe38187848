/*
 * Opens the service item export analysis in a popup whose data type is RecipeComplete. execute
 * creates a ServiceItemExportAnalysisComponent for this tool, records it in the inherited insert
 * field, sets it as the popup's view and shows the popup centred at the preferred smart-screen
 * size. The popup title and getSubModuleDefinition both use
 * ServiceItemAccess.ANALYSIS_SERVICE_ITEM_EXPORT, so they stay in step.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.serviceitem;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceItemAccess;

import java.awt.Component;

public class ServiceItemExportAnalysis extends AnalysisSmartExternalOpenTool<RecipeComplete> {

    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(
                comp,
                true,
                true,
                AppModulesUtils.getSubModuleName(ServiceItemAccess.ANALYSIS_SERVICE_ITEM_EXPORT));
        ServiceItemExportAnalysisComponent r = new ServiceItemExportAnalysisComponent(this);
        // Every call creates a fresh component and overwrites insert before the popup is shown.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ServiceItemAccess.getSubModuleDefinition(ServiceItemAccess.ANALYSIS_SERVICE_ITEM_EXPORT);
    }
}
