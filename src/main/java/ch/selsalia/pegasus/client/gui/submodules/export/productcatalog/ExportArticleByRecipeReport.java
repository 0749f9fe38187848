/*
 * Opens the article-by-recipe export for the product catalog carried by the tool's transfer
 * object. execute gets an inner popup, titles it with the submodule name, builds the export
 * component from the transferred node, registers it as insert and as the popup's view, and shows
 * the popup centred at the preferred smart-screen size. Only after that does it call
 * loadReportTypes on the component. getSubModuleDefinition points to the same
 * EXPORT_ARTICLE_BY_RECIPE entry that supplies the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.productcatalog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class ExportArticleByRecipeReport extends DtoSmartExternOpenTool<ProductCatalogLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ProductCatalogAccess.EXPORT_ARTICLE_BY_RECIPE));

        ExportArticleByRecipeComponent r = new ExportArticleByRecipeComponent(transferObject.getNode());
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
        // Report types are loaded only after the popup is on screen.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.EXPORT_ARTICLE_BY_RECIPE);
    }

}
