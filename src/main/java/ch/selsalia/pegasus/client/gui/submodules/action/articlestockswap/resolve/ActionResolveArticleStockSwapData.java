/*
 * Opens the popup for the resolve and validate step of an article stock swap, started from a table
 * row. execute takes the row's node and row model from rowTransferObject, builds the resolve
 * insert around them, stores it as the tool's insert and view, and shows the popup.
 * getSubModuleDefinition ties the tool to the resolve entry of ArticleStockSwapAccess, the same
 * key that supplies the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.articlestockswap.resolve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;

import java.awt.Component;

public class ActionResolveArticleStockSwapData extends RowSmartExternOpenTool<ArticleStockSwapDataImportLight> {

    @Override
    public void execute(final Component comp) {
        Node<ArticleStockSwapDataImportLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title is the submodule name of the resolve action, matching the rights definition
        // returned below.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_RESOLVE));
        // The row model goes to the insert so it can refresh the table once the server call
        // returns.
        ActionResolveArticleStockSwapDataComponent r = new ActionResolveArticleStockSwapDataComponent(currentNode, rowTransferObject.getRowModel());
        insert = r;
        setView(r, pop);
        // The popup is centred on screen with a 280 by 200 size request, and this tool and the
        // triggering component are passed along.
        pop.showPopUpWithinScreenMiddle(280, 200, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ArticleStockSwapAccess.getSubModuleDefinition(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_RESOLVE);
    }

}
