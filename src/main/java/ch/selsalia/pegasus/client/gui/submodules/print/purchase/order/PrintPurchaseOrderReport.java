/*
 * Opens the purchase order print popup for the order node held by the transfer object. execute
 * titles the popup with the PRINT_PURCHASE_ORDER submodule name, wraps the node in a
 * PrintPurchaseOrderComponent, binds and shows it centred on screen, then loads the report types.
 * getSubModuleDefinition ties the tool to the same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.purchase.order;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PrintPurchaseOrderReport extends DtoSmartExternOpenTool<PurchaseOrderLight> {

    @Override
    public void execute(Component comp) {
        Node<PurchaseOrderLight> currentFile = transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.PRINT_PURCHASE_ORDER));
        PrintPurchaseOrderComponent r = new PrintPurchaseOrderComponent(currentFile);
        // The component is stored in insert and bound to the popup before the popup is shown.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been shown.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.PRINT_PURCHASE_ORDER);
    }
}
