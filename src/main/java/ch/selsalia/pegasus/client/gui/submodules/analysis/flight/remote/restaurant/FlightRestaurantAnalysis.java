/*
 * Opens the flight restaurant analysis in an inner popup titled with the submodule name of the
 * restaurant entry in AFlightAccess, with a FlightRestaurantAnalysisComponent as its content. It
 * reports that same entry as its submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.restaurant;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;

import java.awt.Component;

public class FlightRestaurantAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(AFlightAccess.ANALYSIS_FLIGHT_RESTAURANT));
        FlightRestaurantAnalysisComponent component = new FlightRestaurantAnalysisComponent(
                this);
        // The component is stored as insert and then placed in the popup by setView, before the
        // popup is shown centred at the preferred size.
        this.insert = component;
        setView(component, pop);
        // No popup type is passed here, unlike the purchase-match opener.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return AFlightAccess
                .getSubModuleDefinition(AFlightAccess.ANALYSIS_FLIGHT_RESTAURANT);
    }

}
