/*
 * Opens a popup for printing the seals report of the flight held in the inherited transfer object,
 * and names the right-management sub module that covers this tool. execute titles the popup with
 * that sub module's name and wraps the flight node in a PrintSealsReportComponent. It then shows
 * the popup centred at the preferred smart-screen size, and only after that asks the widget to
 * load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.sealsreport;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintSealsReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_SEALS_REPORT));

        // The widget receives the whole node, not just the DTO, so it can read the flight's id and
        // outbound code later.
        Node<FlightLight> node = transferObject.getNode();

        PrintSealsReportComponent widget = new PrintSealsReportComponent(node);
        insert = widget;
        setView(widget, pop);

        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // This runs only after the widget has been set as view and the popup is shown.
        widget.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_SEALS_REPORT);
    }

}
