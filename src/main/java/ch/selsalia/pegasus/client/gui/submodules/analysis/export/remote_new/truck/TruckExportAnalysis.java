/*
 * Opens the truck export analysis in a popup, with TruckComplete as its element type. execute
 * builds a TruckExportAnalysisComponent for this tool, records it in the inherited insert field,
 * sets it as the popup view and shows the popup centred on screen.
 * TruckAccess.ANALYSIS_TRUCK_EXPORT supplies both the popup title and the rights definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.truck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TruckAccess;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;

import java.awt.Component;

public class TruckExportAnalysis extends AnalysisSmartExternalOpenTool<TruckComplete> {

    @Override
    public void execute(final Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title uses ANALYSIS_TRUCK_EXPORT, the same constant that getSubModuleDefinition
        // uses, so keep the two aligned.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(TruckAccess.ANALYSIS_TRUCK_EXPORT));
        TruckExportAnalysisComponent r = new TruckExportAnalysisComponent(this);
        // insert is set before setView and the show call, so the inherited field points at this
        // component when the popup appears.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The rights definition of this tool is the truck export submodule.
        return TruckAccess.getSubModuleDefinition(TruckAccess.ANALYSIS_TRUCK_EXPORT);
    }
}
