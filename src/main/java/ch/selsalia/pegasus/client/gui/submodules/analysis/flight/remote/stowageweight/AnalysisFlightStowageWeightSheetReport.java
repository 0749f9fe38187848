/*
 * Opens the stowage weight sheet analysis: execute creates an
 * AnalysisFlightStowageWeightSheetComponent bound to this tool, stores it as the insert, attaches
 * it to the popup titled from FlightAccess.ANALYSIS_FLIGHT_STOWAGE_WEIGHT_SHEET and shows it
 * centred at the preferred smart screen size. getSubModuleDefinition returns the definition for
 * that same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.stowageweight;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightStowageWeightSheetReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_STOWAGE_WEIGHT_SHEET));
        AnalysisFlightStowageWeightSheetComponent component = new AnalysisFlightStowageWeightSheetComponent(this);
        this.insert = component;
        this.setView(component, pop);
        // Width and height come from preferredSmartScreenPopupSize, and comp is passed here as
        // well as to setAttributes.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
            this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_STOWAGE_WEIGHT_SHEET);
    }
}
