/*
 * Opens the batch-position print popup for the swap node carried by the transfer object. It
 * creates the print component, installs it as the popup's view and shows the popup centred on
 * screen at the preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.articlestockswap.batchposition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;

import java.awt.Component;

public class PrintArticleSwapBatchPositionReport extends DtoSmartExternOpenTool<ArticleStockSwapDataImportLight> {

    @Override
    public void execute(final Component comp) {
        final Node<ArticleStockSwapDataImportLight> currentNode = this.transferObject.getNode();
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(
                comp,
                true,
                true,
                AppModulesUtils.getSubModuleName(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_PRINT_BATCH_POSITION));
        final PrintArticleSwapBatchPositionComponent r = new PrintArticleSwapBatchPositionComponent(currentNode);
        this.insert = r;
        setView(r, pop);

        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);
        // Report types are loaded only after the popup is shown, once the component is already in
        // place.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same access key that names the popup title also selects this tool's submodule
        // definition.
        return ArticleStockSwapAccess.getSubModuleDefinition(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_PRINT_BATCH_POSITION);
    }

}
