/*
 * Opens the flight checker sheet print popup for the flight held in the transfer object. execute
 * sets up the shared inner popup with the PRINT_FLIGHT_CHECKER_SHEET submodule name, creates the
 * sheet component, keeps it as insert, attaches it with setView and shows it as a normal popup.
 * getSubModuleDefinition resolves the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.flightchecker;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightCheckerSheetReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        final Node<FlightLight> currentNode = this.transferObject.getNode();

        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.PRINT_FLIGHT_CHECKER_SHEET));

        final PrintFlightCheckerSheetComponent r = new PrintFlightCheckerSheetComponent(currentNode);
        this.insert = r;

        setView(r, pop);

        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);

        // Report types are requested only after the popup is shown, so the component is already
        // attached and visible when loading starts.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_FLIGHT_CHECKER_SHEET);
    }

}
