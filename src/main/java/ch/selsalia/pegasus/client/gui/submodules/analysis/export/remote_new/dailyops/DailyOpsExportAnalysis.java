/*
 * Opens the daily ops flight export. execute creates the component with this tool as its provider,
 * keeps it in insert, installs it through setView and shows the popup centred at the preferred
 * size. getSubModuleDefinition uses FlightDailyOpsAccess.ANALYSIS_DAILY_OPS_EXPORT, the same key
 * that supplies the popup's submodule name.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.dailyops;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightDailyOpsAccess;

import java.awt.Component;

public class DailyOpsExportAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The key here and the one in getSubModuleDefinition must match, otherwise the popup name
        // and the rights entry diverge.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(FlightDailyOpsAccess.ANALYSIS_DAILY_OPS_EXPORT));
        DailyOpsExportAnalysisComponent r = new DailyOpsExportAnalysisComponent(this);
        // Storing the component before setView and show keeps insert pointing at the content that
        // is actually displayed.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightDailyOpsAccess.getSubModuleDefinition(FlightDailyOpsAccess.ANALYSIS_DAILY_OPS_EXPORT);
    }

}
