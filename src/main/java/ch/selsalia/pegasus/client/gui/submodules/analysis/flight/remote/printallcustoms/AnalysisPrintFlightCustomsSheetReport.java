/*
 * Opens the customs supply sheet batch printing tool for flights. execute sets up a popup titled
 * with the name of the customs-sheets submodule, embeds a new customs sheet component bound to
 * this tool and the FLIGHT_CUSTOMS_SHEET report type, shows it centred on screen and then loads
 * the selectable report types. getSubModuleDefinition uses the same access key as the title, so
 * the popup and the rights check refer to one submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallcustoms;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisPrintFlightCustomsSheetReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title comes from the submodule name, so it follows the same definition the rights
        // check uses.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_PRINT_CUSTOMS_SHEETS));
        AnalysisPrintFlightCustomsSheetComponent widget = new AnalysisPrintFlightCustomsSheetComponent(this,
                ReportTypeE.FLIGHT_CUSTOMS_SHEET);

        // The widget is stored in the inherited insert field before setView, so the tool already
        // references its content when the view is attached.
        insert = widget;
        setView(widget, pop);

        // The size comes from the tool's preferred popup size, and comp is the component the popup
        // is positioned against.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup is shown, so the widget is already placed
        // in its popup when loading starts.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_PRINT_CUSTOMS_SHEETS);
    }
}
