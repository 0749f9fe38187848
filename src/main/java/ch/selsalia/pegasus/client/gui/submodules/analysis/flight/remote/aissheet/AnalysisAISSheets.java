/*
 * Opens the AIS sheet analysis for flights as a popup. execute creates a fresh
 * AnalysisAISSheetsComponent bound to this tool and keeps it as the insert. It places the
 * component in the shared inner popup, titled with the ANALYSIS_AIS_SHEETS sub-module name, and
 * shows it centred at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.aissheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class AnalysisAISSheets extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_AIS_SHEETS));
        AnalysisAISSheetsComponent widget = new AnalysisAISSheetsComponent(this);
        insert = widget;
        setView(widget, pop);

        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Same key as the popup title, so the access definition and the shown name match.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_AIS_SHEETS);
    }

}
