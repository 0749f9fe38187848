/*
 * Opens the stock-transaction print popup for the product carried by transferObject and names the
 * access right that governs it. execute builds a PrintProductTransactionsComponent and registers
 * it as insert and view. It then shows the popup centred at the preferred smart-screen size, and
 * only after that loads the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.transaction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class PrintProductTransactionsReport extends DtoSmartExternOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // No owner component is passed; the popup title comes from the submodule name of
        // PRINT_PRODUCT_CHARGE_TRANSACTIONS.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(ProductAccess.PRINT_PRODUCT_CHARGE_TRANSACTIONS));
        Node<ProductComplete> node = transferObject.getNode();
        PrintProductTransactionsComponent widget = new PrintProductTransactionsComponent(node);
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(ProductAccess.PRINT_PRODUCT_CHARGE_TRANSACTIONS);
    }

}
