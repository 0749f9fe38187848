/*
 * Adds the row action that opens the forecast-pax popup for the selected flight. execute sets up
 * the shared inner popup with the action's submodule name and attaches an
 * UpdateForeCastPaxComponent built from the row's node. It then shows the popup centred at the
 * preferred size. Unlike the delivery-slip action, it passes no row model and leaves the preview
 * button unchanged.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.forecast;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class UpdateForeCastPax extends RowSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        Node<FlightLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ACTION_UPDATE_FORECAST_PAX));
        // Only the flight node is handed to the component; no table model goes with it.
        UpdateForeCastPaxComponent view = new UpdateForeCastPaxComponent(currentNode);
        setView(view, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same access constant as the popup title, so the rights check and the title
        // match.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ACTION_UPDATE_FORECAST_PAX);
    }

}
