/*
 * Launches the product recipe analysis as a popup tool. execute creates an
 * AnalysisProductRecipeComponent owned by this tool and records it as the insert. It then attaches
 * the component to the popup and shows the popup in the middle of the screen at the preferred
 * smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class AnalysisProductRecipeReport extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Unlike the two price tools, this call passes the invoking component as the first
        // attribute. The title is the submodule name for ANALYSIS_PRODUCT_RECIPE.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_RECIPE));
        AnalysisProductRecipeComponent widget = new AnalysisProductRecipeComponent(this);
        this.insert = widget;
        setView(widget, pop);
        // Width and height come from the inherited preferredSmartScreenPopupSize, and this
        // overload is called without a PopupType argument.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductCatalogAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_RECIPE);
    }

}
