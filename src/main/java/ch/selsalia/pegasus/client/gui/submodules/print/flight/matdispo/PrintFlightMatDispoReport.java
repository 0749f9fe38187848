/*
 * Opens the material disposition print panel for the flight carried by the tool's transfer object.
 * execute prepares an inner popup titled with the submodule name, registers the panel as the
 * inserted view, shows the popup centred, and then loads the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.matdispo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightMatDispoReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_MATERIAL_DISPOSITION));
        // The flight node comes from the transfer object and goes straight to the panel, which
        // tolerates a null node or value.
        Node<FlightLight> node = this.transferObject.getNode();
        PrintFlightMatDispoComponent widget = new PrintFlightMatDispoComponent(node);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been shown.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Ties this tool to the material disposition entry of the flight access rights.
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_MATERIAL_DISPOSITION);
    }

}
