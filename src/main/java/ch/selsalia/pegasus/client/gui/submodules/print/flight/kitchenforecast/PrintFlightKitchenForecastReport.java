/*
 * Opens the kitchen forecast print popup for the transfer object's flight, under the
 * PRINT_FLIGHT_KITCHEN_FORECAST right. execute builds the popup, creates the component for the
 * current node, and shows it centred as a normal popup. Report types are loaded only after the
 * popup is visible.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.kitchenforecast;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightKitchenForecastReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // No source component is passed to setAttributes here, although comp is still passed when
        // the popup is shown.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_KITCHEN_FORECAST));
        Node<FlightLight> node = this.transferObject.getNode();
        PrintFlightKitchenForecastComponent widget = new PrintFlightKitchenForecastComponent(node);
        this.insert = widget;
        setView(widget, pop);
        // The width is fixed at 500, and only the height comes from the tool's preferred smart
        // screen size.
        pop.showPopUpWithinScreenMiddle(500, this.preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);
        // Report types load once the component is already shown inside the popup.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_KITCHEN_FORECAST);
    }

}
