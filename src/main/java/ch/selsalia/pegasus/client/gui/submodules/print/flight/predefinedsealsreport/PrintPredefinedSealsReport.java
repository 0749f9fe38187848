/*
 * Opens the predefined seals report panel for the flight carried by the tool's transfer object.
 * execute sets up an inner popup titled with the submodule name, stores the panel as the inserted
 * view, shows the popup centred at the preferred size, and finally loads the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.predefinedsealsreport;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintPredefinedSealsReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils
                .getSubModuleName(FlightAccess.PRINT_FLIGHT_PREDEFINED_SEALS_REPORT));
        // The flight node taken from the transfer object is the one whose ID the panel later sends
        // to the server.
        Node<FlightLight> node = this.transferObject.getNode();
        PrintPredefinedSealsReportComponent widget = new PrintPredefinedSealsReportComponent(node);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded after the popup is visible, and the panel's job later reads the
        // selected one.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Ties this tool to the predefined seals report entry of the flight access rights.
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_PREDEFINED_SEALS_REPORT);
    }

}
