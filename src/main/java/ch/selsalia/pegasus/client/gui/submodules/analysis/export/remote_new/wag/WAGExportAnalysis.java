/*
 * Opens the WAG order export analysis as a popup. execute creates the export component, stores it
 * in the inherited insert field, hands it to setView and shows the popup at the preferred
 * smart-screen size. ANALYSIS_ORDER_EXPORT is used both for the title and for the submodule
 * definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.wag;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WagAccess;

import java.awt.Component;

public class WAGExportAnalysis extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(WagAccess.ANALYSIS_ORDER_EXPORT));
        WAGExportAnalysisComponent r = new WAGExportAnalysisComponent(this);
        // Recorded in the inherited insert field, then attached to the popup by setView.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return WagAccess.getSubModuleDefinition(WagAccess.ANALYSIS_ORDER_EXPORT);
    }

}
