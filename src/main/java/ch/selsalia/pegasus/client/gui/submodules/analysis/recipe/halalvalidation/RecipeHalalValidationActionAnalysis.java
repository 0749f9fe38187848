/*
 * Opens the halal validation action analysis for recipes in a popup. execute gets the shared
 * InnerPopUp2 and titles it with the sub-module's name. It creates the export component bound to
 * this tool, registers it as the inherited insert and as the view, then shows the popup centred at
 * the inherited preferred size. getSubModuleDefinition supplies the rights definition for the same
 * action key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.halalvalidation;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class RecipeHalalValidationActionAnalysis extends AnalysisSmartExternalOpenTool<RecipeComplete> {

    @Override
    public void execute( Component comp ) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes( comp, true, true, AppModulesUtils.getSubModuleName( RecipeAccess.ANALYSIS_RECIPE_HALAL_VALIDATION_ACTION ) );
        RecipeHalalValidationActionAnalysisComponent r = new RecipeHalalValidationActionAnalysisComponent( this );
        // Stored in the inherited insert field before the popup is shown, so the tool can reach
        // the component it opened.
        super.insert = r;
        this.setView( r, pop );
        pop.showPopUpWithinScreenMiddle( preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp );
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return AFlightAccess.getSubModuleDefinition( RecipeAccess.ANALYSIS_RECIPE_HALAL_VALIDATION_ACTION );
    }
}
