/*
 * Opens the stowing list sequence analysis as a popup for StowingListTemplateLight items. execute
 * builds a popup titled with the submodule name for ANALYSIS_STOWING_LIST_SEQUENCE, places a new
 * StowingListTemplateSequenceAnalysisComponent in it and shows it centred. getSubModuleDefinition
 * returns the definition under that same key, so the title and the definition stay tied to one
 * constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.sequence;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class StowingListTemplateSequenceAnalysis extends AnalysisSmartExternalOpenTool<StowingListTemplateLight> {
    
    
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StowingListAccess.ANALYSIS_STOWING_LIST_SEQUENCE));
        StowingListTemplateSequenceAnalysisComponent component = new StowingListTemplateSequenceAnalysisComponent(this);
        // The component is assigned to the inherited insert field before the view is set and the
        // popup is shown, so that field already refers to the live component during both calls.
        this.insert = component;
        this.setView(component, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StowingListAccess.getSubModuleDefinition(StowingListAccess.ANALYSIS_STOWING_LIST_SEQUENCE);
    }

    
}
