/*
 * Entry action that opens the flight transactions analysis in a popup. It prepares the shared
 * popup with the submodule's name, builds the component owned by this tool and registers it as
 * insert and view. It then shows the popup centred at the preferred smart-screen size. Rights come
 * from the transactions submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.transactions;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisFlightTransactionsReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Unlike the other entry actions here, the invoking component is passed to setAttributes
        // instead of null.
        pop.setAttributes(comp, true, true,
            AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_TRANSACTIONS));
        AnalysisFlightTransactionComponent r = new AnalysisFlightTransactionComponent(this);
        this.insert = r;
        this.setView(r, pop);
        // This overload takes no popup type argument.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
            this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_TRANSACTIONS);
    }

}
