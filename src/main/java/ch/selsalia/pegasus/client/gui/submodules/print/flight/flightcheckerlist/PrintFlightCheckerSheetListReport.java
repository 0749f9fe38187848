/*
 * Opens the list of printed flight checker sheets for the flight in the transfer object. execute
 * sets up the shared inner popup with the INFO_FLIGHT_CHECKER_SHEETS submodule name, creates the
 * list insert, keeps it as insert, attaches it with setView and shows the popup centred.
 * getSubModuleDefinition returns the definition for that same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.flightcheckerlist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightCheckerSheetListReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        final Node<FlightLight> currentNode = this.transferObject.getNode();

        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.INFO_FLIGHT_CHECKER_SHEETS));

        final PrintFlightCheckerSheetListComponent r = new PrintFlightCheckerSheetListComponent(currentNode);
        this.insert = r;

        setView(r, pop);

        // Width is the preferred smart-screen width plus 450, while the height stays the preferred
        // one.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width + 450, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.INFO_FLIGHT_CHECKER_SHEETS);
    }

}
