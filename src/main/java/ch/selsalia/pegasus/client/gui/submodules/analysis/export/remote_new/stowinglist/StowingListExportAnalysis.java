/*
 * Opens the stowing list export in a popup centred on screen. execute titles the popup from the
 * stowing list export access key, creates the stowing list export component with this tool as
 * owner, records it in insert, hands it with the popup to setView and shows the popup at the
 * preferred smart-screen size. getSubModuleDefinition resolves the same key for the rights
 * definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stowinglist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class StowingListExportAnalysis extends AnalysisSmartExternalOpenTool<StowingListTemplateLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StowingListAccess.ANALYSIS_STOWING_LIST_EXPORT));
        StowingListExportAnalysisComponent r = new StowingListExportAnalysisComponent(this);
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StowingListAccess.getSubModuleDefinition(StowingListAccess.ANALYSIS_STOWING_LIST_EXPORT);
    }

}
