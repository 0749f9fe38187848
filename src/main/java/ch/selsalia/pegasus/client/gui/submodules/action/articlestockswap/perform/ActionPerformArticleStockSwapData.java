/*
 * Opens the popup for the perform step of an article stock swap, started from a table row. execute
 * takes the row's node and row model from rowTransferObject, builds the perform insert around
 * them, stores it as the tool's insert and view, and shows the popup. getSubModuleDefinition ties
 * the tool to the perform entry of ArticleStockSwapAccess, the same key that supplies the popup
 * title.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.articlestockswap.perform;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;

import java.awt.Component;

public class ActionPerformArticleStockSwapData extends RowSmartExternOpenTool<ArticleStockSwapDataImportLight> {

    @Override
    public void execute(final Component comp) {
        Node<ArticleStockSwapDataImportLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the submodule name of the perform action, so title and rights
        // definition come from one key.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_PERFORM));
        // The insert gets the row model as well as the node, so it can write the server result
        // back into the row and refresh the table.
        ActionPerformArticleStockSwapDataComponent r = new ActionPerformArticleStockSwapDataComponent(currentNode, rowTransferObject.getRowModel());
        insert = r;
        setView(r, pop);
        // The popup is shown centred on screen with a 280 by 200 size request, and this tool and
        // the triggering component are passed along.
        pop.showPopUpWithinScreenMiddle(280, 200, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ArticleStockSwapAccess.getSubModuleDefinition(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_PERFORM);
    }

}
