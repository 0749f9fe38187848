/*
 * Table-row tool that opens the popup for cancelling a flight's retail invoice. execute takes the
 * row model, its row panel and the node from rowTransferObject. It titles the inner popup with the
 * cancel-invoice submodule's name and builds an ActionCancelInvoiceComponent from those three
 * objects. It stores that component as the insert, binds it with setView and shows the popup
 * within the screen middle. getSubModuleDefinition links the tool to
 * RetailAccess.ACTION_CANCEL_RETAIL_INVOICE.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.retail.invoice.cancel;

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

public class ActionCancelInvoice extends RowSmartExternOpenTool<FlightLight> {

    public ActionCancelInvoice() {
        super();
    }

    @Override
    public void execute(Component comp) {
        RowModel<FlightLight> rowModel = rowTransferObject.getRowModel();
        // The row panel goes to the component so that it can refresh the row's cells after the
        // invoice is replaced.
        RowPanel<FlightLight> view = rowTransferObject.getRowModel().getView();
        Node<FlightLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the submodule name looked up for ACTION_CANCEL_RETAIL_INVOICE.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RetailAccess.ACTION_CANCEL_RETAIL_INVOICE));
        ActionCancelInvoiceComponent r = new ActionCancelInvoiceComponent(currentNode, rowModel, view);
        // The component is kept in the inherited insert field and then bound to the popup by
        // setView.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(0xC8, 0x50, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Ties this tool to the cancel-invoice entry of RetailAccess.
        return RetailAccess.getSubModuleDefinition(RetailAccess.ACTION_CANCEL_RETAIL_INVOICE);
    }

}
