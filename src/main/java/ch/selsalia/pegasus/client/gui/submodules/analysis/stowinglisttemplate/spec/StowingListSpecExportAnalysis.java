/*
 * Opens the stowing list specification export as a popup for StowingListTemplateLight items.
 * execute sets up a popup titled with the submodule name for ANALYSIS_STOWING_LIST_SPECS_EXPORT,
 * puts a new StowingListSpecExportAnalysisComponent into it, records it in insert and shows it
 * centred at the preferred size. getSubModuleDefinition resolves the definition under the same
 * key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.spec;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class StowingListSpecExportAnalysis extends AnalysisSmartExternalOpenTool<StowingListTemplateLight> {
    
    
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StowingListAccess.ANALYSIS_STOWING_LIST_SPECS_EXPORT));
        StowingListSpecExportAnalysisComponent component = new StowingListSpecExportAnalysisComponent(this);
        this.insert = component;
        this.setView(component, pop);
        // The width and height come from the inherited preferredSmartScreenPopupSize, and the comp
        // that execute received is passed on together with this tool.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StowingListAccess.getSubModuleDefinition(StowingListAccess.ANALYSIS_STOWING_LIST_SPECS_EXPORT);
    }
    
}
