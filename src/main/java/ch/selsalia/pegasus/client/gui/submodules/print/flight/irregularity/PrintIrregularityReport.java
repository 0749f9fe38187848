/*
 * Opens the irregularity print popup for the flight carried by the transfer object, under the
 * PRINT_IRREGULARITY_FLIGHT_SHEET right. execute builds the popup with the submodule name, creates
 * the component for the current node, and shows it centred. Report types are loaded only after
 * that.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.irregularity;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintIrregularityReport extends DtoSmartExternOpenTool<FlightLight> {
    @Override
    public void execute(final Component comp) {
        Node<FlightLight> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.PRINT_IRREGULARITY_FLIGHT_SHEET));
        PrintIrregularityComponent r = new PrintIrregularityComponent(currentNode);
        this.insert = r;
        setView(r, pop);
        // The popup is sized from the tool's preferred smart screen size in both width and height.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
        // Report types are loaded after the popup is shown, so the component is already placed in
        // its view when they arrive.
        r.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.PRINT_IRREGULARITY_FLIGHT_SHEET);
    }
}
