/*
 * Opens the flight checker sheet tool in a popup, with the checker report type fixed. execute
 * creates the options component and installs it as this tool's insert and view. It then shows the
 * popup centred on screen at the preferred size and asks the component to load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallcheckers;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisPrintFlightCheckerSheetsReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The same FlightAccess constant names the popup and, in getSubModuleDefinition, the
        // access definition, so both refer to one submodule.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_PRINT_CHECKER_SHEETS));

        AnalysisPrintFlightCheckerSheetsComponent widget = new AnalysisPrintFlightCheckerSheetsComponent(this,
                ReportTypeE.FLIGHT_CHECKER);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded last, after the widget has been placed in the shown popup.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_PRINT_CHECKER_SHEETS);
    }

}
