/*
 * Opens the fix in/out bound analysis in an inner popup. execute titles the popup with the
 * sub-module name, makes a new AnalysisFlightFixInoutBoundComponent both the tool's insert and the
 * popup's view, and shows it centred at the tool's preferred size. getSubModuleDefinition returns
 * the rights definition for the same access constant that supplies the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.fixinoutbound;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightFixInoutBoundReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_FIX_INOUT_BOUND));

        AnalysisFlightFixInoutBoundComponent r = new AnalysisFlightFixInoutBoundComponent(this);
        // The component is kept in the inherited insert field and set as the popup view, and both
        // steps happen before the popup is shown.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_FIX_INOUT_BOUND);
    }

}
