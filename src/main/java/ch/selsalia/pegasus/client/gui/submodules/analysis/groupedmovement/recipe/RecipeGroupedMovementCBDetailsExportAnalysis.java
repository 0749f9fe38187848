/*
 * Opens a pop-up that exports recipe stock movement group details under the
 * RecipeGroupMovementCBAccess rights. execute titles the pop-up with the sub-module's name, builds
 * the recipe details export component with this tool as its provider, keeps it in the inherited
 * insert field, attaches it as the view and then shows the pop-up at the tool's preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupMovementCBAccess;

import java.awt.Component;

public class RecipeGroupedMovementCBDetailsExportAnalysis extends AnalysisSmartExternalOpenTool<RecipeStockMovementGroupLight> {

    @Override
    public void execute(final Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title uses the same access constant as getSubModuleDefinition, so change both
        // together or they will name different sub-modules.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeGroupMovementCBAccess.ANALYSIS_RECIPE_MOVEMENT_DETAILS_EXPORT));
        final RecipeGroupedMovementDetailsExportAnalysisComponent r = new RecipeGroupedMovementDetailsExportAnalysisComponent(this);
        // Assigned before setView and the show call, so insert already holds the component when
        // the pop-up appears.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeGroupMovementCBAccess.getSubModuleDefinition(RecipeGroupMovementCBAccess.ANALYSIS_RECIPE_MOVEMENT_DETAILS_EXPORT);
    }
}
