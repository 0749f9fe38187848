/*
 * Opens a popup tool that resets the revised amount on the chosen flights. execute takes the
 * shared inner popup, titles it with the submodule name for the reset access key, builds a
 * ResetRevisedAmountAllFlightsComponent tied to this tool, keeps it in insert, installs it as the
 * view and shows the popup centred at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.resetrevisedamount;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class ResetRevisedAmountAllFlights extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_RESET_REVISED_AMOUNT_ALL));
        ResetRevisedAmountAllFlightsComponent widget = new ResetRevisedAmountAllFlightsComponent(this);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same FlightAccess key as the popup title, so the title and the definition name
        // one submodule.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_RESET_REVISED_AMOUNT_ALL);
    }

}
