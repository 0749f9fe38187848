/*
 * Opens the Gudd pickup list analysis in an inner popup. The class declares RemoteLoader but adds
 * no members for it. execute follows the same steps as the other analysis tools, except that it
 * passes null as the first argument of setAttributes. It still hands comp to
 * showPopUpWithinScreenMiddle, together with PopupType.NORMAL.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.gudd;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisGuddPickupList extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_GUDD_PICKUP_LIST));

        AnalysisGuddPickupListComponent widget = new AnalysisGuddPickupListComponent(this);

        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The rights definition and the popup title both come from ANALYSIS_GUDD_PICKUP_LIST.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_GUDD_PICKUP_LIST);
    }

}
