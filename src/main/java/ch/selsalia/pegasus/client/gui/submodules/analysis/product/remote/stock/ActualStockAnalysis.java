/*
 * Opens the product charge stock analysis as a popup. execute configures the shared inner popup,
 * builds an ActualStockAnalysisComponent bound to this tool, stores it as insert and view, and
 * shows it centred at the preferred smart-screen size. getSubModuleDefinition returns the
 * definition for the same ANALYSIS_PRODUCT_CHARGE_STOCK key that gives the popup its title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.stock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ActualStockAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(final Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_CHARGE_STOCK));
        ActualStockAnalysisComponent component = new ActualStockAnalysisComponent(this);
        // Kept in the inherited insert field so the tool holds a handle on the component it shows.
        this.insert = component;

        this.setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_CHARGE_STOCK);
    }

}
