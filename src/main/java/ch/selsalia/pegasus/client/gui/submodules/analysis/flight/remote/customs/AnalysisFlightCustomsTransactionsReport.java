/*
 * Opens the customs transaction analysis in a popup. execute prepares the shared inner popup,
 * titles it from the customs-transactions access entry and makes an
 * AnalysisFlightCustomsTransactionComponent bound to this tool the insert and the view. It then
 * shows the popup centred at the preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.customs;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightCustomsTransactionsReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_CUSTOMS_TRANSACTIONS));
        AnalysisFlightCustomsTransactionComponent component = new AnalysisFlightCustomsTransactionComponent(this);
        this.insert = component;
        this.setView(component, pop);

        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Keyed by the same FlightAccess constant as the popup title, so the access definition and
        // the title refer to one entry.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_CUSTOMS_TRANSACTIONS);
    }

}
