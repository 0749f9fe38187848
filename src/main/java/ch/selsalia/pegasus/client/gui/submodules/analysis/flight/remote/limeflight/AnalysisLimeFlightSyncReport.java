/*
 * Opens the flight data sync options in a centred popup and supplies the access-rights submodule
 * definition for this analysis.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.limeflight;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisLimeFlightSyncReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        // Unlike the kitchen forecast tool, the triggering component is passed as the popup owner.
        // The popup is shown with the preferred width and height and without an explicit popup
        // type.
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_LIME_FLIGHT_SYNC));
        AnalysisLimeFlightSyncComponent component = new AnalysisLimeFlightSyncComponent(this);
        this.insert = component;
        this.setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_LIME_FLIGHT_SYNC);
    }
}
