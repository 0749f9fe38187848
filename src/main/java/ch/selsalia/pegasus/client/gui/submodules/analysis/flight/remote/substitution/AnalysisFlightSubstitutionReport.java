/*
 * Entry action that opens the flight substitutions analysis in a popup. execute prepares the
 * shared popup with the submodule's name, builds the component owned by this tool and registers it
 * as insert and view. It then shows the popup centred at the preferred smart-screen size as a
 * normal popup. The submodule definition for the same access key governs rights.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.substitution;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightSubstitutionReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_SUBSTITUTIONS));
        AnalysisFlightSubstitutionComponent widget = new AnalysisFlightSubstitutionComponent(this);
        // The component is stored as the insert before setView runs and before the popup is shown.
        this.insert = widget;
        this.setView(widget, pop);

        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_SUBSTITUTIONS);
    }
}
