/*
 * Opens a popup for the article stock report from a table row. execute takes both the row's node
 * and its row model from the row transfer object, builds the stock component from them, and keeps
 * that component as insert and as the popup view. It then shows the popup centred at the preferred
 * size. The access definition returned is the one for article stock printing.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.stock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticleStockReport extends RowSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        // The row's node is treated as a node of BasicArticleLight without a check; the
        // suppression covers that unchecked conversion.
        @SuppressWarnings({ "unchecked" })
        Node<BasicArticleLight> currentNode = rowTransferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.PRINT_ARTICLE_STOCK));

        // The row model is handed over along with the node, unlike the tools that only receive a
        // node or DTO.
        PrintArticleStockComponent r = new PrintArticleStockComponent(currentNode, rowTransferObject.getRowModel());
        insert = r;
        setView(r, pop);

        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.PRINT_ARTICLE_STOCK);
    }

}
