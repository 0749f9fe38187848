/*
 * Opens the article-by-recipe analysis. execute shows a centred popup titled with the
 * ANALYSIS_ARTICLE_BY_RECIPE submodule name and fills it with an AnalysisArticleByRecipeComponent
 * bound back to this tool. getSubModuleDefinition returns the same submodule entry from
 * ProductCatalogAccess. The class shares its simple name with the tool in the articles package, so
 * imports must pick the right package.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.articlebyrecipe;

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
        pop.setAttributes(null, true, true, AppModulesUtils
                .getSubModuleName(ProductCatalogAccess.ANALYSIS_ARTICLE_BY_RECIPE));
        AnalysisArticleByRecipeComponent widget = new AnalysisArticleByRecipeComponent(this);
        // The component goes into the inherited insert field before setView links it to the popup.
        insert = widget;
        setView(widget, pop);
        // The popup is sized from the inherited preferredSmartScreenPopupSize, and comp is passed
        // on as the invoking component.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.ANALYSIS_ARTICLE_BY_RECIPE);
    }

}
