/*
 * Opens the receiving-sheet print popup for the purchase order node held by the transfer object,
 * and ties the tool to the PRINT_PURCHASE_RECEIVE_SHEET submodule definition. execute titles an
 * inner popup with that submodule's name and places a PrintReceiveOrderComponent2 in it. It shows
 * the popup centred at the preferred smart screen size, records the component as the insert and
 * then loads the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.purchase.receive;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PrintReceiveOrderReport extends DtoSmartExternOpenTool<PurchaseOrderLight> {

    @Override
    public void execute(final Component comp) {
        Node<PurchaseOrderLight> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.PRINT_PURCHASE_RECEIVE_SHEET));
        PrintReceiveOrderComponent2 r = new PrintReceiveOrderComponent2(currentNode);
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        this.insert = r;
        // Report types load only after the popup is shown and the component has been stored as the
        // insert.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.PRINT_PURCHASE_RECEIVE_SHEET);
    }

}
