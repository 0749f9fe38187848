/*
 * Opens the delivery tour print popup for the flight node carried by this tool's transfer object.
 * execute sets up an inner popup titled with the PRINT_FLIGHT_TOUR submodule name and builds a
 * PrintFlightTourComponent, which it stores as insert and sets as the view. It shows the popup in
 * the middle of the screen at the preferred smart-screen size and only then loads the report
 * types. getSubModuleDefinition ties the tool to the PRINT_FLIGHT_TOUR access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.tour;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

/**
 * Prints a Tour from Flight
 */
public class PrintFlightTourReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Passes null as the first attribute, where showPopUpWithinScreenMiddle below still
        // receives comp.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_TOUR));
        Node<FlightLight> node = transferObject.getNode();
        PrintFlightTourComponent widget = new PrintFlightTourComponent(node);
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been shown.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_TOUR);
    }

}
