/*
 * Opens the scanning report popup for the flight DTO taken from the transfer object. execute
 * titles the popup with the PRINT_SCANNING_REPORT sub-module name, builds a PrintScanningComponent
 * for the flight, keeps it as the insert and shows it centred at the preferred size. The same
 * FlightAccess key provides the sub-module definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.scanning;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintScanningReport extends DtoSmartExternOpenTool<FlightLight> {

    protected PrintPopupInsert insert;

    protected FlightLight currentFlight;

    @Override
    public void execute(Component comp) {
        // The DTO read when the tool opens is passed to the component, which then works from that
        // object and not from a node.
        this.currentFlight = transferObject.getDto();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_SCANNING_REPORT));
        PrintScanningComponent widget = new PrintScanningComponent(currentFlight);
        // The insert field keeps the widget that setView attaches to the popup.
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_SCANNING_REPORT);
    }

}
