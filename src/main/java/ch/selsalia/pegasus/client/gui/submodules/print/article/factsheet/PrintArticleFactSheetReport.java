/*
 * Opens the fact sheet print dialog for the article carried by the transfer object. execute sets
 * up a popup titled with the PRINT_ARTICLE_FACT_SHEET submodule name and wraps the article node in
 * a PrintArticleFactComponent. It registers that component as insert and view, then shows it
 * centered as a normal popup at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.factsheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintArticleFactSheetReport extends DtoSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(final Component comp) {
        final Node<BasicArticleLight> currentNode = this.transferObject.getNode();
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.PRINT_ARTICLE_FACT_SHEET));
        final PrintArticleFactComponent r = new PrintArticleFactComponent(currentNode);
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);
        // The component's report types are loaded only after the popup has been shown.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same PRINT_ARTICLE_FACT_SHEET key supplies both the popup title in execute and the
        // submodule definition here.
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.PRINT_ARTICLE_FACT_SHEET);
    }

}
