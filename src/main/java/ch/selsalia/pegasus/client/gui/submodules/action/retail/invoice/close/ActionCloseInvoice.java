/*
 * Opens the close-invoice action for one flight row in a popup. `execute` takes the row model, its
 * view and the row's node from `rowTransferObject`, then builds an `ActionCloseInvoiceComponent`
 * from them. It registers that component as both the tool's `insert` and the popup's view before
 * showing the popup. Access to the action is checked against the `ACTION_CLOSE_RETAIL_INVOICE`
 * submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.retail.invoice.close;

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

public class ActionCloseInvoice extends RowSmartExternOpenTool<FlightLight> {


    @Override
    public void execute(Component comp) {
        RowModel<FlightLight> rowModel = rowTransferObject.getRowModel();
        RowPanel<FlightLight> view = rowTransferObject.getRowModel().getView();
        Node<FlightLight> currentNode = rowTransferObject.getNode();
        // The popup is set up before the component is built, and its title comes from the
        // submodule name of `ACTION_CLOSE_RETAIL_INVOICE`.
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RetailAccess.ACTION_CLOSE_RETAIL_INVOICE));
        final ActionCloseInvoiceComponent r = new ActionCloseInvoiceComponent(currentNode, rowModel, view);
        // The component is kept in `insert` as well as being given to `setView`, so both the tool
        // and the popup refer to the same instance.
        this.insert = r;

        this.setView(r, pop);
        // The popup is shown only after its view is set, at a size of 200 by 80, centred on the
        // screen.
        pop.showPopUpWithinScreenMiddle(200, 80, this, comp, PopupType.NORMAL);

    }


    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Returning this definition ties the action's rights check to
        // `ACTION_CLOSE_RETAIL_INVOICE`.
        return RetailAccess.getSubModuleDefinition(RetailAccess.ACTION_CLOSE_RETAIL_INVOICE);
    }

}
