/*
 * Entry action that opens the stowing change log export in a popup titled with the submodule's
 * name. execute prepares the shared popup and builds the component with this tool as its owner. It
 * stores the component as both the insert and the view, and shows the popup centred at the
 * preferred smart-screen size. Only after that does it load the report types into the component.
 * Access rights come from the flight submodule definition for the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.stowinglog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class ExportStowingChangeLogReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
            AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_STOWING_CHANGE_LOG));
        ExportStowingChangeLogComponent widget = new ExportStowingChangeLogComponent(this);
        insert = widget;
        setView(widget, pop);

        pop.showPopUpWithinScreenMiddle(super.preferredSmartScreenPopupSize.width,
            super.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded after the popup is visible, as the last step of execute.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_STOWING_CHANGE_LOG);
    }

}
