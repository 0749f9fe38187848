/*
 * Opens the charge export for grouped recipe stock checkouts in a popup centred on screen. execute
 * titles the popup with the submodule name, builds the shared recipe checkout export component
 * around this tool, stores it in insert and hands it to setView before showing the popup at the
 * preferred smart-screen size. getSubModuleDefinition looks up the same access constant, so the
 * title and the definition come from one key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckOutCBAccess;

import java.awt.Component;

public class RecipeStockCheckoutCBExportAnalysis extends AnalysisSmartExternalOpenTool<RecipeStockCheckoutGroupLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeGroupCheckOutCBAccess.ANALYSIS_RECIPE_STOCK_CHECKOUT_CHARGE_EXPORT));
        // The position export uses this same component class, so only the access key here differs
        // from it.
        RecipeStockCheckoutExportAnalysisComponent r = new RecipeStockCheckoutExportAnalysisComponent(this);
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeGroupCheckOutCBAccess.getSubModuleDefinition(RecipeGroupCheckOutCBAccess.ANALYSIS_RECIPE_STOCK_CHECKOUT_CHARGE_EXPORT);
    }

}
