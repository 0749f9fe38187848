/*
 * Opens the recipe sub-recipe analysis as a popup. execute takes the shared inner popup and titles
 * it with the sub-module name for the ANALYSIS_RECIPE_SUB_RECIPE key. It then builds a
 * RecipeSubRecipeAnalysisComponent bound to this tool and shows it centred on screen.
 * getSubModuleDefinition reads the same key, so the popup title and the definition always refer to
 * one right.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.subrecipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class RecipeSubRecipeAnalysis extends AnalysisSmartExternalOpenTool<RecipeComplete> {

    @Override
    public void execute( Component comp ) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes( comp, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.ANALYSIS_RECIPE_SUB_RECIPE) );
        RecipeSubRecipeAnalysisComponent component = new RecipeSubRecipeAnalysisComponent( this );
        // The new component is stored in insert before setView and before the popup is shown, so
        // the tool already refers to it while the view is built.
        this.insert = component;
        setView( component, pop );

        pop.showPopUpWithinScreenMiddle( preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp );
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeAccess.getSubModuleDefinition( RecipeAccess.ANALYSIS_RECIPE_SUB_RECIPE );
    }
}
