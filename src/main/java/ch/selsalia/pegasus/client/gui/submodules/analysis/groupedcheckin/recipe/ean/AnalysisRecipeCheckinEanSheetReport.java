/*
 * Opens the recipe check-in EAN sheet as a popup. execute builds an inner popup, creates the
 * recipe EAN sheet component with this tool, stores it as the insert, sets it as the view and
 * shows the popup centred. Both the popup title and getSubModuleDefinition use the product EAN
 * sheet entry of ProductAccess.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.recipe.ean;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisRecipeCheckinEanSheetReport extends AnalysisSmartExternalOpenTool<RecipeStockCheckinGroupComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_EAN_SHEET));
        AnalysisRecipeCheckinEanSheetComponent r = new AnalysisRecipeCheckinEanSheetComponent(this);
        // Set before the popup is shown, so the insert field refers to this popup's component.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_EAN_SHEET);
    }

}
