/*
 * Opens the purchase-order approval popup for the order in the current table row. execute takes
 * the row's node and row model from the inherited rowTransferObject, wraps them in an
 * ActionApprovePOOrderComponent, and shows that insert centred in a shared InnerPopUp2.
 * getSubModuleDefinition ties the tool to the PurchaseOrderAccess approve-order entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchase.approval;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class ActionApprovePOOrder extends RowSmartExternOpenTool<PurchaseOrderLight> {

    @Override
    public void execute(Component comp) {
        Node<PurchaseOrderLight> currentNode = this.rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ACTION_APPROVE_ORDER));
        ActionApprovePOOrderComponent r = new ActionApprovePOOrderComponent(currentNode, this.rowTransferObject.getRowModel());
        this.insert = r;
        setView(r, pop);
        // The popup's OK button is hidden because the insert's own Approve and Reject buttons
        // start the action.
        pop.hideOkButton();
        // The size is fixed at 400 by 200, unlike the cancel tool, which takes its size from
        // preferredSmartScreenPopupSize.
        pop.showPopUpWithinScreenMiddle(400, 200, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ACTION_APPROVE_ORDER);
    }

}
