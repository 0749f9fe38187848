/*
 * Opens the product ingredient analysis in a popup. execute builds a
 * ProductIngredientAnalysisComponent bound to this tool, installs it as the view of the
 * InnerPopUp2 returned by getInnerPopUp, and shows that popup in the screen middle at the
 * inherited preferred size. The name passed to the popup and the sub-module definition returned by
 * getSubModuleDefinition both come from the same ProductAccess.ANALYSIS_PRODUCT_INGREDIENT
 * constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.ingredient;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ProductIngredientAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_INGREDIENT));

        // The one component instance goes both into the inherited insert field and into setView,
        // so both refer to the same object.
        ProductIngredientAnalysisComponent component = new ProductIngredientAnalysisComponent(this);
        insert = component;
        setView(component, pop);
        // The popup is anchored to the component that triggered execute and passes this tool along
        // with the preferred smart-screen size.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_INGREDIENT);
    }

}
