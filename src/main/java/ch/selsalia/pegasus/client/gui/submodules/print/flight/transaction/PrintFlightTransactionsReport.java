/*
 * Opens the print flight transactions popup for the flight held by the transfer object and names
 * the submodule definition it belongs to. execute builds the component, shows it centred on screen
 * and then asks it to load the available report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.transaction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightTransactionsReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title comes from the submodule name registered for PRINT_FLIGHT_TRANSACTIONS.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_TRANSACTIONS));
        Node<FlightLight> node = transferObject.getNode();
        PrintFlightTransactionsComponent widget = new PrintFlightTransactionsComponent(node);
        // The widget is kept in insert as well as shown in the popup.
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup is shown, so the component is already
        // attached when they arrive.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_TRANSACTIONS);
    }

}
