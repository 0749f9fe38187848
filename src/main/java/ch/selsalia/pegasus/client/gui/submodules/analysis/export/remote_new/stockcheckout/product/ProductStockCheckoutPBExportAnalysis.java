/*
 * Opens the product stock-checkout position export in a popup, keyed by
 * ANALYSIS_PRODUCT_STOCK_CHECK_OUT_POSITION_EXPORT. It reuses the CB variant's component, so it
 * exports the ProductGroupedCheckout report type. Only the key, which sets the popup title and the
 * returned definition, tells it apart from ProductStockCheckoutCBExportAnalysis.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckOutPBAccess;

import java.awt.Component;

public class ProductStockCheckoutPBExportAnalysis extends AnalysisSmartExternalOpenTool<ProductStockCheckoutGroupLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductGroupCheckOutPBAccess.ANALYSIS_PRODUCT_STOCK_CHECK_OUT_POSITION_EXPORT));
        // This is the same component class the CB tool uses; a PB-specific report type would need
        // its own component.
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
        return ProductGroupCheckOutPBAccess.getSubModuleDefinition(ProductGroupCheckOutPBAccess.ANALYSIS_PRODUCT_STOCK_CHECK_OUT_POSITION_EXPORT);
    }

}
