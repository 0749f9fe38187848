/*
 * Opens the article stock swap export in a popup. execute constructs an export view linked to this
 * tool, assigns it to the inherited insert field, registers it through setView and shows the popup
 * centred on screen. The ARTICLE_STOCK_SWAP_EXPORT constant titles the popup, and
 * getSubModuleDefinition also passes it when looking up the definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articlestockswap;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceProductAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;

import java.awt.Component;

public class ArticleStockSwapExportAnalysis extends AnalysisSmartExternalOpenTool<ArticleStockSwapDataImportLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup is attached to the invoking component, and its title is the submodule name
        // resolved from the stock swap export constant.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_EXPORT));
        ArticleStockSwapExportAnalysisComponent view = new ArticleStockSwapExportAnalysisComponent(this);
        // Insert and view are assigned before the popup is shown, so they are ready when it opens;
        // the inherited preferredSmartScreenPopupSize sets the dimensions.
        this.insert = view;
        this.setView(view, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ServiceProductAccess
                .getSubModuleDefinition(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_EXPORT);
    }

}
