/*
 * Opens the flight forecast transactions analysis in a popup centered on screen, sized to the
 * tool's preferred width and height. The popup title and the rights definition both use the
 * forecast transactions access key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.forecasttransactions;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightForecastTransactionsReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FORECAST_TRANSACTIONS));
        // The component receives this tool, which supplies the flights it reports on.
        AnalysisFlightForecastTransactionsComponent r = new AnalysisFlightForecastTransactionsComponent(this);
        // The insert is set before setView, so the tool tracks the same component the popup
        // displays.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FORECAST_TRANSACTIONS);
    }

}
