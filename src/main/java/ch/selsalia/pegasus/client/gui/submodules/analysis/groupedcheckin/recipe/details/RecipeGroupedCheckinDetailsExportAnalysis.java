/*
 * Opens the details export for recipe check-in groups as a popup and ties it to its access entry.
 * execute builds an inner popup titled with the submodule name, creates the export insert with
 * this tool as its provider, stores it in the inherited insert field, sets it as the view and
 * shows the popup centred on screen. getSubModuleDefinition looks up the same access constant that
 * is used for the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.recipe.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckInAccess;

import java.awt.Component;

public class RecipeGroupedCheckinDetailsExportAnalysis extends AnalysisSmartExternalOpenTool<RecipeStockCheckinGroupLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeGroupCheckInAccess.ANALYSIS_RECIPE_CHECK_IN_GROUP_DETAILS_EXPORT));
        RecipeGroupedCheckinDetailsExportAnalysisComponent r = new RecipeGroupedCheckinDetailsExportAnalysisComponent(this);
        // Assigned before the view is set and the popup is shown, so the insert field already
        // refers to this popup's component when it appears.
        this.insert = r;
        this.setView(r, pop);
        // The size comes from the inherited preferredSmartScreenPopupSize, and this tool and the
        // calling component are passed along with it.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeGroupCheckInAccess.getSubModuleDefinition(RecipeGroupCheckInAccess.ANALYSIS_RECIPE_CHECK_IN_GROUP_DETAILS_EXPORT);
    }

}
