/*
 * Opens the view of a flight's printed label sheets. It takes the current flight's node from the
 * transfer object and shows a PrintFlightLabelListComponent for it in an inner popup centred on
 * the screen. The popup is titled with the INFO_FLIGHT_LABEL_SHEETS submodule, and the same
 * definition is returned for access checks.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.labellist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintFlightLabelListReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        // The component receives the node rather than the DTO, because it reads the id via
        // getValue and the title through a child node.
        Node<FlightLight> currentNode = this.transferObject.getNode();
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Unlike the label print tool, comp is passed as the popup's first attribute.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.INFO_FLIGHT_LABEL_SHEETS));
        PrintFlightLabelListComponent r = new PrintFlightLabelListComponent(currentNode);
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.INFO_FLIGHT_LABEL_SHEETS);
    }

}
