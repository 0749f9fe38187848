/*
 * Opens the detailed recipe usage analysis in the shared inner popup. The popup is titled with the
 * sub-module name for the ANALYSIS_RECIPE_USAGE_DETAILED key and holds an
 * AnalysisRecipeUsageDetailsComponent bound to this tool. setAttributes gets null as its first
 * argument, but the show call still receives comp and PopupType.NORMAL. getSubModuleDefinition
 * reads the same key as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.usage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class AnalysisRecipeUsageReport extends AnalysisSmartExternalOpenTool<RecipeComplete> {

    @Override
    public void execute( Component comp ) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes( null, true, true,
                AppModulesUtils.getSubModuleName( RecipeAccess.ANALYSIS_RECIPE_USAGE_DETAILED ) );
        AnalysisRecipeUsageDetailsComponent widget = new AnalysisRecipeUsageDetailsComponent( this );
        // The widget is kept in insert before setView and before the popup is shown, matching the
        // order used by the other recipe analyses.
        this.insert = widget;
        setView( widget, pop );
        pop.showPopUpWithinScreenMiddle( preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL );
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeAccess.getSubModuleDefinition( RecipeAccess.ANALYSIS_RECIPE_USAGE_DETAILED );
    }

}
