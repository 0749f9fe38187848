/*
 * Table row action that opens the create-orders popup for a manual purchase order preview. execute
 * builds an ActionOpenPreviewOrdersComponent from the row's node and model. It shows that
 * component in an inner popup centered on the screen, titled with the OPEN_ORDER submodule name.
 * getSubModuleDefinition ties the action to the same OPEN_ORDER access right.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchasepreview.open;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.Access;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderPreviewAccess;

import java.awt.Component;

public class ActionOpenPreviewOrdersReport extends RowSmartExternOpenTool<ManualPurchaseOrderPreviewLight> {

    @Override
    public void execute(Component comp) {
        RowModel<ManualPurchaseOrderPreviewLight> rowModel = this.rowTransferObject.getRowModel();
        // Without a row model the row could not be refreshed after creating orders, so nothing is
        // opened.
        if (rowModel != null) {
            Node<ManualPurchaseOrderPreviewLight> currentNode = this.rowTransferObject.getNode();
            InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
            pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderPreviewAccess.OPEN_ORDER));
            ActionOpenPreviewOrdersComponent r = new ActionOpenPreviewOrdersComponent(currentNode, rowModel);
            // The insert is kept so the tool can still reach the component while the popup is
            // shown.
            this.insert = r;
            setView(r, pop);
            // Opens a 300 by 120 popup in the middle of the screen, with this tool passed along to
            // the popup.
            pop.showPopUpWithinScreenMiddle(300, 120, this, comp, PopupType.NORMAL);
        }
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return Access.getSubModuleDefinition(PurchaseOrderPreviewAccess.OPEN_ORDER);
    }

}
