/*
 * Opens the position export for grouped recipe stock checkouts in a popup centred on screen.
 * execute titles the popup from the position-export access key, builds the shared recipe checkout
 * export component with this tool as its owner, keeps it in insert, passes it to setView and then
 * shows the popup at the preferred smart-screen size. getSubModuleDefinition reads the same key,
 * keeping the title and the rights definition matched.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckOutPBAccess;

import java.awt.Component;

public class RecipeStockCheckoutPBExportAnalysis extends AnalysisSmartExternalOpenTool<RecipeStockCheckoutGroupLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(RecipeGroupCheckOutPBAccess.ANALYSIS_RECIPE_STOCK_CHECK_OUT_POSITION_EXPORT));
        // This is the same component the charge export uses, so both request the
        // RecipeGroupedCheckout report.
        RecipeStockCheckoutExportAnalysisComponent r = new RecipeStockCheckoutExportAnalysisComponent(this);
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeGroupCheckOutPBAccess.getSubModuleDefinition(
                RecipeGroupCheckOutPBAccess.ANALYSIS_RECIPE_STOCK_CHECK_OUT_POSITION_EXPORT);
    }

}
