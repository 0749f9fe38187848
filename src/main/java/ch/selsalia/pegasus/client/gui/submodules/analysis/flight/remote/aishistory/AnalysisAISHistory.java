/*
 * Opens the allergen history analysis for flights in a popup. execute creates a new
 * AnalysisAISHistoryComponent tied to this tool, records it as the insert, and sets it as the
 * popup's view. It then shows the popup centred at the preferred smart-screen size. The popup
 * title and the sub-module definition both come from ANALYSIS_FLIGHT_ALLERGEN_HISTORY.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.aishistory;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisAISHistory extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_ALLERGEN_HISTORY));
        AnalysisAISHistoryComponent widget = new AnalysisAISHistoryComponent(this);
        insert = widget;
        setView(widget, pop);

        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same key as the popup title, so the access rights and the displayed name refer
        // to one sub-module.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_ALLERGEN_HISTORY);
    }

}
