/*
 * Opens the flight count analysis in an inner popup. execute titles the popup from the
 * ANALYSIS_FLIGHT_COUNT sub-module name, stores a new FlightCountAnalysisComponent as the insert,
 * sets it as the popup view, and shows it centred at the preferred smart-screen size, anchored on
 * the passed component.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.flightcount;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;

import java.awt.Component;

public class FlightCountAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(AFlightAccess.ANALYSIS_FLIGHT_COUNT));

        FlightCountAnalysisComponent r = new FlightCountAnalysisComponent(this);
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses AFlightAccess rather than FlightAccess, matching the class whose constant supplies
        // the popup title.
        return AFlightAccess.getSubModuleDefinition(AFlightAccess.ANALYSIS_FLIGHT_COUNT);
    }

}
