/*
 * Opens the download view for the DTO held in transferObject in an inner popup. execute titles the
 * popup with the sub-module name for the download-stock access entry, builds the component and
 * keeps it in insert. It then attaches the component with setView and shows the popup centred at
 * the preferred smart-screen size. loadReportTypes runs only after the popup is visible.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.articlestockswap.download;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;

import java.awt.Component;

public class DownloadArticleStockSwapReport extends DtoSmartExternOpenTool<ArticleStockSwapDataImportLight> {

    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ArticleStockSwapAccess.EXPORT_ARTICLE_STOCK_SWAP_DOWNLOAD_STOCK));

        DownloadArticleStockSwapComponent r = new DownloadArticleStockSwapComponent(transferObject.getDto());
        insert = r;

        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same download-stock access entry as the title in execute, so both name one
        // sub-module.
        return ArticleStockSwapAccess
                .getSubModuleDefinition(ArticleStockSwapAccess.EXPORT_ARTICLE_STOCK_SWAP_DOWNLOAD_STOCK);
    }

}
