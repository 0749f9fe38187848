/*
 * Opens the passenger change analysis in an inner popup placed over the given component. execute
 * configures the shared popup with the submodule name and builds a PaxChangeAnalysisComponent
 * bound to this tool. It then stores that component in insert and shows it centred at the
 * preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.paxchange;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;

import java.awt.Component;

public class PaxChangeAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(AFlightAccess.ANALYSIS_PAX_CHANGE));
        PaxChangeAnalysisComponent r = new PaxChangeAnalysisComponent(this);
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same ANALYSIS_PAX_CHANGE key as the popup title in execute, so the title and
        // the rights definition refer to one submodule.
        return AFlightAccess.getSubModuleDefinition(AFlightAccess.ANALYSIS_PAX_CHANGE);
    }

}
