/*
 * Opens a popup for the article in the chosen table row, hosting a latest-transactions print
 * component, and then asks that component to load its report types. One access key supplies both
 * the popup title and the submodule definition this tool returns.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.latest;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticleLatestTransactionsReport extends RowSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        Node<BasicArticleLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.PRINT_ARTICLE_LATEST));
        PrintArticleLatestTransactionsComponent r = new PrintArticleLatestTransactionsComponent(currentNode, rowTransferObject.getRowModel());
        this.insert = r;
        this.setView(r, pop);
        // Width is fixed at 800 while height follows the tool's preferred popup size. Report types
        // are requested only after the view is registered and the popup is shown.
        pop.showPopUpWithinScreenMiddle(800, this.preferredSmartScreenPopupSize.height, this, comp);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.PRINT_ARTICLE_LATEST);
    }

}
