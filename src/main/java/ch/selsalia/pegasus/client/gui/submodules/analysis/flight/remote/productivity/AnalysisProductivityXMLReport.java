/*
 * Opens the productivity XML analysis in a popup centred on the screen. Each call to execute
 * builds a new component linked back to this tool, stores it in the inherited insert field,
 * attaches it to the popup and shows it at the inherited preferred size. The same access key sets
 * both the popup title and the sub-module definition returned here.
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

public class AnalysisProductivityXMLReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_PRODUCTIVITY_XML));
        // Passing this tool lets the component reach its opener through the superclass
        // constructor.
        AnalysisProductivityXMLComponent widget = new AnalysisProductivityXMLComponent(this);
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_PRODUCTIVITY_XML);
    }
}
