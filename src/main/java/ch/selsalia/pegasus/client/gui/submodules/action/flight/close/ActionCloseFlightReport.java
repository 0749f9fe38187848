/*
 * Row tool that opens the close-flight popup for the selected table row. execute takes the row's
 * node and row model from the row transfer object and builds the component. It then sets the
 * component as the view of an inner popup titled with the close-flight sub-module name and shows
 * the popup centred on screen. getSubModuleDefinition links the tool to the same close-flight
 * access definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.close;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class ActionCloseFlightReport extends RowSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        Node<FlightLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ACTION_CLOSE_FLIGHT));
        // The row model is passed along so that, after closing, the component can refresh the
        // row's cells.
        ActionCloseFlightComponent r = new ActionCloseFlightComponent(currentNode, rowTransferObject.getRowModel());

        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ACTION_CLOSE_FLIGHT);
    }

}
