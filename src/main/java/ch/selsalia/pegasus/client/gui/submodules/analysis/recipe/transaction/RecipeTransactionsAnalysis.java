/*
 * Opens the recipe charge-transactions analysis as a popup. execute takes the shared inner popup
 * and titles it with the sub-module name for the ANALYSIS_RECIPE_CHARGE_TRANSACTIONS key. It
 * builds a RecipeTransactionsAnalysisComponent bound to this tool and shows it centred at the
 * preferred smart-screen size. getSubModuleDefinition uses the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.transaction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class RecipeTransactionsAnalysis extends AnalysisSmartExternalOpenTool<RecipeComplete> {

    @Override
    public void execute( Component comp ) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes( comp, true, true,
                AppModulesUtils.getSubModuleName( RecipeAccess.ANALYSIS_RECIPE_CHARGE_TRANSACTIONS ) );
        RecipeTransactionsAnalysisComponent r = new RecipeTransactionsAnalysisComponent( this );
        // Assigned before setView and before showing, so the tool's insert field points at this
        // component for the whole life of the popup.
        this.insert = r;
        setView( r, pop );

        pop.showPopUpWithinScreenMiddle( this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp );
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeAccess.getSubModuleDefinition( RecipeAccess.ANALYSIS_RECIPE_CHARGE_TRANSACTIONS );
    }

}
