/*
 * Opens the purchase-order cancel popup for the order in the current table row. execute builds an
 * ActionCancelPOOrderComponent from the row's node and row model and gives it the current user. It
 * stores the component as the tool's insert and shows it centred in a shared InnerPopUp2. Unlike
 * the approve tool, it keeps the popup's OK button visible and sizes the popup from
 * preferredSmartScreenPopupSize. getSubModuleDefinition ties the tool to the PurchaseOrderAccess
 * cancel-purchase entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchase.cancel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class ActionCancelPOOrder extends RowSmartExternOpenTool<PurchaseOrderLight> {

    @Override
    public void execute(Component comp) {
        Node<PurchaseOrderLight> currentNode = this.rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ACTION_CANCEL_PURCHASE));
        ActionCancelPOOrderComponent r = new ActionCancelPOOrderComponent(currentNode, this.rowTransferObject.getRowModel());
        // The current user is fetched from UserServiceManager and handed to the insert before the
        // view is attached.
        r.setUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        this.insert = r;
        setView(r, pop);
        // Width and height come from the inherited preferredSmartScreenPopupSize rather than fixed
        // numbers.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ACTION_CANCEL_PURCHASE);
    }

}
