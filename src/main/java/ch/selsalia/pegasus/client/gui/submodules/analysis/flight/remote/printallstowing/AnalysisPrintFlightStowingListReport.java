/*
 * Opens the stowing-list print dialog for flights. execute takes the shared inner popup, titles it
 * with the submodule name, builds an AnalysisPrintFlightStowingListComponent for
 * STOWINGLIST_REPORT, stores it as this tool's insert and view, shows the popup centred, and then
 * loads the report types into the widget. getSubModuleDefinition uses the same access constant as
 * the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallstowing;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisPrintFlightStowingListReport extends AnalysisSmartExternalOpenTool<FlightLight> {
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_PRINT_STOWING_LISTS));
        AnalysisPrintFlightStowingListComponent widget = new AnalysisPrintFlightStowingListComponent(this,
                ReportTypeE.STOWINGLIST_REPORT);
        // The widget is stored in insert before it is shown, so the tool holds a reference to the
        // active component.
        this.insert = widget;
        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup is visible, as the last step of execute.
        widget.loadReportTypes();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_PRINT_STOWING_LISTS);
    }
    
}
