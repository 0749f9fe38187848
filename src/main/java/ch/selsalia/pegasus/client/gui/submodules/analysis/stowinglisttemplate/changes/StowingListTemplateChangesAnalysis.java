/*
 * Opens the stowing-list template changes analysis in a popup and supplies the access definition
 * that governs it. execute sets up the shared inner popup with the submodule's display name and
 * builds the analysis component with this tool as its owner. It keeps that component in the
 * inherited insert field, attaches it with setView, and then shows the popup centred at the
 * preferred smart-screen size. Both methods use the same ANALYSIS_STOWING_LIST_CHANGES constant,
 * so the popup title and the access definition always match.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.changes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class StowingListTemplateChangesAnalysis extends AnalysisSmartExternalOpenTool<StowingListTemplateLight> {
    
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StowingListAccess.ANALYSIS_STOWING_LIST_CHANGES));
        
        StowingListTemplateChangesAnalysisComponent component = new StowingListTemplateChangesAnalysisComponent(this);
        this.insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StowingListAccess.getSubModuleDefinition(StowingListAccess.ANALYSIS_STOWING_LIST_CHANGES);
    }
}
