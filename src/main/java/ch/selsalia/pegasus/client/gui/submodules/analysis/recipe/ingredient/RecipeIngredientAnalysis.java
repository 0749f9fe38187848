/*
 * Opens the recipe ingredient analysis in a popup. execute gets the shared InnerPopUp2, titles it
 * with the ingredient sub-module's name and creates the server-side analysis component bound to
 * this tool. It records that component as insert and view, then shows the popup centred at the
 * inherited preferred size. getSubModuleDefinition returns the rights definition for the same key
 * from RecipeAccess.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.ingredient;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class RecipeIngredientAnalysis extends AnalysisSmartExternalOpenTool<RecipeComplete> {

    @Override
    public void execute( Component comp ) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes( comp, true, true, AppModulesUtils.getSubModuleName( RecipeAccess.ANALYSIS_RECIPE_INGREDIENT ) );
        RecipeIngredientAnalysisComponent r = new RecipeIngredientAnalysisComponent( this );
        // Stored before the popup is shown, so the opened component is reachable through the
        // inherited field.
        super.insert = r;
        this.setView( r, pop );
        pop.showPopUpWithinScreenMiddle( preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp );
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeAccess.getSubModuleDefinition( RecipeAccess.ANALYSIS_RECIPE_INGREDIENT );
    }
}
