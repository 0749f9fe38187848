/*
 * Adds the row action that opens the delivery-slip popup for the selected flight. execute takes
 * the row's node and row model and sets up the shared inner popup with the action's submodule
 * name. It turns preview off, attaches an ActionAddDeliverySlipComponent and shows the popup
 * centred at the preferred size. getSubModuleDefinition uses the same access constant as the popup
 * title.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.documentscan;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class ActionAddDeliverySlipReport extends RowSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        Node<FlightLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ACTION_ADD_DELIVERY_SLIP));
        // Preview is turned off before the view is attached; the component's setInnerPopUp turns
        // it back on when it gets the popup.
        pop.disablePreviewButton();
        ActionAddDeliverySlipComponent view = new ActionAddDeliverySlipComponent(currentNode,
                rowTransferObject.getRowModel());
        setView(view, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Same constant as the popup title, so the rights check and the title refer to one action.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ACTION_ADD_DELIVERY_SLIP);
    }

}
