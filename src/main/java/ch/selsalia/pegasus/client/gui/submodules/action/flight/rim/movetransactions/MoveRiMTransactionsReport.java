/*
 * Opens the move-RiM-transactions popup for the flight row it is attached to. execute takes the
 * row's flight node, sets up the inner popup from InnerPopUp2.getInnerPopUp with the FlightAccess
 * submodule name of ACTION_MOVE_RIM_TRANSACTIONS, sets a new MoveRiMTransactionsComponent as its
 * view before showing it, and centres it at the tool's preferred size. getSubModuleDefinition
 * returns the FlightAccess definition for that same action.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.movetransactions;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class MoveRiMTransactionsReport extends RowSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        Node<FlightLight> currentNode = this.rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ACTION_MOVE_RIM_TRANSACTIONS));
        MoveRiMTransactionsComponent r = new MoveRiMTransactionsComponent(currentNode);
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(
                this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess
                .getSubModuleDefinition(FlightAccess.ACTION_MOVE_RIM_TRANSACTIONS);
    }

}
