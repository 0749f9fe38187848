/*
 * Opens the open-all-flights tool. execute takes the shared inner popup, titles it with the
 * submodule name for ANALYSIS_FLIGHT_OPEN_ALL, places a new OpenAllFlightsComponent in it and
 * shows it centred at the inherited preferred size. getSubModuleDefinition uses the same key, so
 * the title and access definition match.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.open;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class OpenAllFlights extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    /**
     * Regular Constructor
     */
    public OpenAllFlights() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_OPEN_ALL));
        OpenAllFlightsComponent widget = new OpenAllFlightsComponent(this);
        // The widget is assigned to the inherited insert field before setView joins it to the
        // popup. The button text and preview button stay at the popup defaults here.
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_OPEN_ALL);
    }

}
