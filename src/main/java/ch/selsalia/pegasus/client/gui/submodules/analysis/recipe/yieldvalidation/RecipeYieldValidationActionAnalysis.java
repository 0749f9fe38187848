/*
 * Opens the recipe yield validation analysis as a popup. execute prepares the shared inner popup,
 * titled with the submodule name, and builds the export component bound to this tool. It stores
 * that component as the current insert, places it in the popup and shows it centred on the screen.
 * getSubModuleDefinition resolves the right definition for the same access constant that supplies
 * the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.yieldvalidation;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class RecipeYieldValidationActionAnalysis extends AnalysisSmartExternalOpenTool<RecipeComplete> {

    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(
                RecipeAccess.ANALYSIS_RECIPE_YIELD_VALIDATION_ACTION));
        RecipeYieldValidationActionAnalysisComponent r = new RecipeYieldValidationActionAnalysisComponent(
                this);
        this.insert = r;
        this.setView(r, pop);
        // The popup size comes from the inherited preferred size; this tool and the triggering
        // component are passed along with it.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                                        this.preferredSmartScreenPopupSize.height, this, comp);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The lookup goes through AFlightAccess's static method with the RecipeAccess key that
        // also names the popup.
        return AFlightAccess
                .getSubModuleDefinition(RecipeAccess.ANALYSIS_RECIPE_YIELD_VALIDATION_ACTION);
    }

}
