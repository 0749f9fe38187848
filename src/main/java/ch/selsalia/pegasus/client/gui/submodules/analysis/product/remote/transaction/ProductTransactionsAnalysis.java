/*
 * Opens the product charge transactions analysis as a popup. execute titles the shared inner popup
 * with the ANALYSIS_PRODUCT_CHARGE_TRANSACTIONS sub-module name and creates a
 * ProductTransactionsAnalysisComponent bound to this tool. It stores that component as insert and
 * view, then shows the popup centred at the preferred smart-screen size relative to comp.
 * getSubModuleDefinition reports the definition for that same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.transaction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ProductTransactionsAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(final Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_CHARGE_TRANSACTIONS));
        ProductTransactionsAnalysisComponent component = new ProductTransactionsAnalysisComponent(this);
        this.insert = component;

        this.setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same key as the title in execute, so the popup name and the returned definition
        // refer to one sub-module.
        return BasicArticleAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_CHARGE_TRANSACTIONS);
    }

}
