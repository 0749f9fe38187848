/*
 * Opens the production-resources dialog for flights. execute takes the shared inner popup, titles
 * it with the submodule name, builds an AnalysisFlightProductionComponent, stores it as this
 * tool's insert and view, and shows it centred at the preferred smart-screen size. Unlike the
 * stowing-list tool, it loads no report types afterwards. getSubModuleDefinition uses the same
 * access constant as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.production;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightProductionReport extends AnalysisSmartExternalOpenTool<FlightLight> {
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_PRODUCTION));
        AnalysisFlightProductionComponent widget = new AnalysisFlightProductionComponent(this);
        // The widget becomes the tool's insert before the popup is shown.
        this.insert = widget;
        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_PRODUCTION);
    }
}
