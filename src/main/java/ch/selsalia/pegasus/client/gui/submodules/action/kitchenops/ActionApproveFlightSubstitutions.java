/*
 * Opens a popup from a selected table row that lets the user send that row's flight to the server
 * for substitution approval. execute takes the row model and node from rowTransferObject, hands
 * both to the popup insert, and shows the popup. The insert later writes the server's answer back
 * into that node and redraws the table. The same KitchenOpsAccess constant supplies the popup
 * title and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.kitchenops;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KitchenOpsAccess;

import java.awt.Component;

public class ActionApproveFlightSubstitutions extends RowSmartExternOpenTool<FlightLight> {

    @Override
    @SuppressWarnings("unchecked")
    public void execute(Component comp) {
        // The row model is passed on so the insert can refresh and revalidate the table view once
        // the server returns the updated flight.
        RowModel<FlightLight> rowModel = rowTransferObject.getRowModel();
        Node<FlightLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(KitchenOpsAccess.ACTION_APPROVE_FLIGHT_SUBSTITUTIONS));
        ActionApproveFlightSubstitutionsComponent r = new ActionApproveFlightSubstitutionsComponent(currentNode,
                rowModel);
        // The component is stored as the tool's insert before setView attaches it to the popup.
        insert = r;
        setView(r, pop);
        // The popup opens at a fixed 300 by 120 size in the middle of the screen, with this tool
        // as owner.
        pop.showPopUpWithinScreenMiddle(300, 120, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return KitchenOpsAccess.getSubModuleDefinition(KitchenOpsAccess.ACTION_APPROVE_FLIGHT_SUBSTITUTIONS);
    }
}
