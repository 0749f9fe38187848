/*
 * Opens a popup tool that sets the chosen flights back to the planned state. execute takes the
 * shared inner popup, titles it with the submodule name for the plan-all access key, builds a
 * PlanAllFlightsComponent bound to this tool, stores it in insert and installs it as the view
 * before showing the popup centred at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.planned;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;

public class PlanAllFlights extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_PLAN_ALL));
        PlanAllFlightsComponent widget = new PlanAllFlightsComponent(this);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
        // These two settings are applied after the popup is shown: the confirm button is
        // relabelled to a plain OK and the preview action is removed for this tool.
        pop.setOkButtonText(Words.Ok);
        pop.disablePreviewButton();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same FlightAccess key as the popup title set in execute, so the title and the
        // returned definition name the same submodule.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_PLAN_ALL);
    }
}
