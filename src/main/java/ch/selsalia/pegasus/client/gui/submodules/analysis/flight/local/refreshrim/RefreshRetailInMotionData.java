/*
 * Opens a popup tool that refreshes sales-on-board flight data for the chosen flights. execute
 * takes the shared inner popup, titles it with the submodule name for the refresh access key,
 * creates a RefreshRetailInMotionDataComponent tied to this tool, keeps it in insert, installs it
 * as the view and shows the popup centred at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.refreshrim;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class RefreshRetailInMotionData extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_REFRESH_RETAIL_INMOTION));
        RefreshRetailInMotionDataComponent widget = new RefreshRetailInMotionDataComponent(this);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Shares its FlightAccess key with the title set in execute, so both refer to the same
        // submodule.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_REFRESH_RETAIL_INMOTION);
    }

}
