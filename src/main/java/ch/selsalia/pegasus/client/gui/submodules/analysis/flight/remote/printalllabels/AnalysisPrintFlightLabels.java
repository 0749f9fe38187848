/*
 * Opens the flight label printing analysis in a centred popup holding an
 * AnalysisPrintFlightLabelsComponent. The print-labels submodule supplies both the popup title and
 * the access definition this tool returns.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printalllabels;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisPrintFlightLabels extends AnalysisSmartExternalOpenTool<FlightLight> {

	@Override
	public void execute(final Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_PRINT_LABELS));
		AnalysisPrintFlightLabelsComponent widget;
		// The component is stored in the inherited insert field as well as the local variable, and
		// it is built with the stowing list report type.
		insert = widget = new AnalysisPrintFlightLabelsComponent(this, ReportTypeE.STOWINGLIST_REPORT);
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are requested last, after the view is attached and the popup is on screen.
        widget.loadReportTypes();
	}

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_PRINT_LABELS);
    }
}
