/*
 * Opens the flight passenger change log analysis in a popup titled with that submodule's name,
 * hosting a PrintAllFlightPaxLogComponent. execute builds and shows the popup.
 * getSubModuleDefinition ties the tool to the same access definition used for the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallflightpaxlog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class PrintAllFlightPaxLogReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_PAX_CHANGE_LOG));
        PrintAllFlightPaxLogComponent widget;
        // The component is kept in the inherited insert field as well as in the local variable,
        // and it is created for the FLIGHT_PAXLOG report type.
        insert = widget = new PrintAllFlightPaxLogComponent(this, ReportTypeE.FLIGHT_PAXLOG);
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height, 
                this, comp, PopupType.NORMAL);
        // Report types load only after the view is set and the popup is shown.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_PAX_CHANGE_LOG);
    }

}
