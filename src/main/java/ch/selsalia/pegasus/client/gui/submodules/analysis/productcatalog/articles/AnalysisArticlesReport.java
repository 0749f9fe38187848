/*
 * Opens the product-catalog articles analysis. execute shows a centred popup titled with the
 * ANALYSIS_PRODUCT_CATALOG_ARTICLES submodule name and places an AnalysisArticlesDetailsComponent
 * bound to this tool inside it. getSubModuleDefinition returns that same submodule entry from
 * ProductCatalogAccess, so the title and the definition always refer to one constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.articles;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class AnalysisArticlesReport extends AnalysisSmartExternalOpenTool<ProductCatalogLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_ARTICLES));
        AnalysisArticlesDetailsComponent widget = new AnalysisArticlesDetailsComponent(this);
        // The component goes into the inherited insert field, then setView receives it with the
        // popup before the popup is shown.
        insert = widget;
        setView(widget, pop);
        // This uses the same size source and NORMAL popup type as the article-by-recipe tool.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_ARTICLES);
    }
}
