/*
 * Opens the article price contract print popup for the contract held by the tool's transfer
 * object. showPopup configures the shared inner popup with the print submodule's name and a null
 * first argument, then creates a PrintArticleContractComponent for the node and records it in
 * insert. It shows the popup centred at the preferred size, anchored to the given component, and
 * loads the report types last. The same access constant supplies the rights definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.dayprice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceContractAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;

import java.awt.Component;

public class PrintArticleContractReport extends DtoSmartExternOpenTool<ArticlePriceContractLight> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        // There is no null check on the component here, unlike the crew members tool; it is passed
        // straight to showPopup.
        Node<ArticlePriceContractLight> n = this.transferObject.getNode();
        showPopup(comp, n);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ArticlePriceContractAccess
                .getSubModuleDefinition(ArticlePriceContractAccess.PRINT_ARTICLE_PRICE_CONTRACT);
    }

    private void showPopup(Component b, Node<ArticlePriceContractLight> node) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The first argument is null, whereas the crew members tool passes the clicked component
        // here.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(ArticlePriceContractAccess.PRINT_ARTICLE_PRICE_CONTRACT));
        PrintArticleContractComponent widget = new PrintArticleContractComponent(node);
        // Stores the widget in the inherited insert field before it is set as the view.
        this.insert = widget;
        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(
                this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this,
                b,
                PopupType.NORMAL);
        // Report types are loaded only after the popup has been shown.
        widget.loadReportTypes();
    }

}
