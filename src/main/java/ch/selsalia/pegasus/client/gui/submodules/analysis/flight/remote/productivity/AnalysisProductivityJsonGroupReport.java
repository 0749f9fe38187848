/*
 * Opens the JSON productivity analysis as a centred popup and names the sub-module whose access
 * definition governs it.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.productivity;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisProductivityJsonGroupReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_PRODUCTIVITY_JSON_GROUP));
        // The component is given this tool so it can hand back its analysis settings.
        AnalysisProductivityJsonGroupComponent widget = new AnalysisProductivityJsonGroupComponent(this);
        // The widget is stored in insert before setView, so it is already known to the tool when
        // the view is attached to the popup.
        insert = widget;
        setView(widget, pop);
        // The popup is centred at the tool's preferred smart-screen size, relative to the
        // component that triggered it.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // This uses the same FlightAccess key as the popup title, so the name shown and the access
        // definition match.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_PRODUCTIVITY_JSON_GROUP);
    }

}
