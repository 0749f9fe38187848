/*
 * Opens the product-catalog changes analysis. It shows a centred popup holding a
 * ProductCatalogChangesAnalysisComponent bound to this tool and returns the
 * ANALYSIS_PRODUCT_CATALOG_CHANGES submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.changes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class ProductCatalogChangesAnalysis extends AnalysisSmartExternalOpenTool<ProductCatalogLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Unlike the two article tools, this passes the invoking component here instead of null.
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_CHANGES));
        ProductCatalogChangesAnalysisComponent productEditor = new ProductCatalogChangesAnalysisComponent(this);
        insert = productEditor;
        setView(productEditor, pop);
        // This overload is called without a PopupType argument, unlike the article tools.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_CHANGES);
    }
}
