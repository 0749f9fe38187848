/*
 * Opens the send-invoice action for one flight row in a popup. `execute` takes the row model, its
 * view and the row's node from `rowTransferObject` and builds an `ActionSendInvoiceComponent` from
 * them. It stores that component as `insert` and sets it as the popup view, then shows the popup
 * in the middle of the screen. Apart from the submodule constant and the component type, it
 * follows the same steps as the close action.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.retail.invoice.send;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;

import java.awt.Component;

public class ActionSendInvoice extends RowSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        RowModel<FlightLight> rowModel = rowTransferObject.getRowModel();
        RowPanel<FlightLight> view = rowTransferObject.getRowModel().getView();
        Node<FlightLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup's title comes from the submodule name of `ACTION_SEND_RETAIL_INVOICE`, and it
        // is set before the component is created.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RetailAccess.ACTION_SEND_RETAIL_INVOICE));
        final ActionSendInvoiceComponent r = new ActionSendInvoiceComponent(currentNode, rowModel, view);
        // The same component instance serves as the tool's `insert` and as the popup's view.
        this.insert = r;

        this.setView(r, pop);
        // The popup is shown only once its view has been set, at a size of 200 by 80, centred on
        // the screen.
        pop.showPopUpWithinScreenMiddle(200, 80, this, comp, PopupType.NORMAL);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // This returns the send submodule definition, so access to this action
        // is checked against ACTION_SEND_RETAIL_INVOICE.
        return RetailAccess.getSubModuleDefinition(RetailAccess.ACTION_SEND_RETAIL_INVOICE);
    }

}
