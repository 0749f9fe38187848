/*
 * Opens the delivery slip list for the flight held in the transfer object. execute takes the
 * flight node, sets up the shared inner popup with the submodule's name, creates the list insert,
 * keeps it as insert, attaches it with setView and shows the popup. getSubModuleDefinition
 * resolves the same INFO_FLIGHT_DELIVERY_SLIP_SHEETS key used for that name.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.deliverysliplist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightDeliverySlipListReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        final Node<FlightLight> currentNode = this.transferObject.getNode();

        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.INFO_FLIGHT_DELIVERY_SLIP_SHEETS));

        final PrintFlightDeliverySlipListComponent r = new PrintFlightDeliverySlipListComponent(currentNode);
        this.insert = r;

        setView(r, pop);

        // Sized from the preferred smart-screen size and centred on screen, with this tool and
        // comp passed to the popup.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.INFO_FLIGHT_DELIVERY_SLIP_SHEETS);
    }

}
