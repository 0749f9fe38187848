/*
 * Opens the product stock-checkout charge export in a popup, keyed by
 * ANALYSIS_PRODUCT_STOCK_CHECKOUT_CHARGE_EXPORT. It shares
 * ProductStockCheckoutExportAnalysisComponent with ProductStockCheckoutPBExportAnalysis, so both
 * export the ProductGroupedCheckout report type. The key sets both the popup title and the
 * returned definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckOutCBAccess;

import java.awt.Component;

public class ProductStockCheckoutCBExportAnalysis extends AnalysisSmartExternalOpenTool<ProductStockCheckoutGroupLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductGroupCheckOutCBAccess.ANALYSIS_PRODUCT_STOCK_CHECKOUT_CHARGE_EXPORT));
        // The component is bound to this tool, and its report type is fixed inside the component,
        // not chosen here.
        ProductStockCheckoutExportAnalysisComponent exportComponent = new ProductStockCheckoutExportAnalysisComponent(this);
        // The component goes into the inherited insert field before setView, so the tool holds the
        // component it shows.
        insert = exportComponent;
        setView(exportComponent, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Must match the key used for the title in execute, or the title and the rights definition
        // would name different submodules.
        return ProductGroupCheckOutCBAccess.getSubModuleDefinition(ProductGroupCheckOutCBAccess.ANALYSIS_PRODUCT_STOCK_CHECKOUT_CHARGE_EXPORT);
    }

}
