/*
 * Opens the product nutrition analysis in a popup and returns the sub-module definition that
 * governs it. execute titles the shared inner popup with the sub-module name, builds the nutrition
 * component around this tool, stores it in insert, sets it as the popup's view and shows the popup
 * at the preferred smart-screen size. Both methods use ProductAccess.ANALYSIS_PRODUCT_NUTRITION.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.nutrition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ProductNutritionAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_NUTRITION));
        ProductNutritionAnalysisComponent r = new ProductNutritionAnalysisComponent(this);
        // The component is stored in insert before setView and before the popup is shown.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(
                ProductAccess.ANALYSIS_PRODUCT_NUTRITION);
    }
}
