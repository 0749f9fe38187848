/*
 * Opens the purchase-match analysis. execute fetches the inner popup and titles it with the
 * submodule name of the purchase-match flight access entry. It then creates an
 * AnalysisPurchaseMatchComponent bound to this tool, records it as insert, installs it as the
 * view, and shows the popup centred at the preferred size with popup type NORMAL.
 * getSubModuleDefinition reports the same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.purchase;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisPurchaseMatchReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Unlike the other openers here, null rather than comp is passed as the first attribute.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_PURCHASE_MATCH));

        AnalysisPurchaseMatchComponent widget = new AnalysisPurchaseMatchComponent(this);
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess
                .getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_PURCHASE_MATCH);
    }

}
