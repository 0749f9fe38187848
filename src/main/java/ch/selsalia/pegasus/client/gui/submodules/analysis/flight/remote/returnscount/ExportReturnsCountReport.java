/*
 * Opens the returns count export. execute creates an ExportReturnsCountComponent, which builds its
 * own configuration and takes no reference to this tool. It installs the component as the insert
 * and view and shows it as a normal popup centered on screen. getSubModuleDefinition returns the
 * matching FlightAccess definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.returnscount;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class ExportReturnsCountReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_RETURNS_COUNT));
        final ExportReturnsCountComponent widget = new ExportReturnsCountComponent();
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded only after the widget is installed as the view and the popup is
        // shown, so the load runs against the insert already placed in the popup.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_RETURNS_COUNT);
    }

}
