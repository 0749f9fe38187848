/*
 * Opens the export popup for GuddThreeWayMatchLight data. execute builds GuddTWMAnalysisComponent
 * around this tool, keeps it as the insert, places it in the popup and shows the popup centred.
 * getSubModuleDefinition uses the same submodule constant as the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.gudd;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GuddThreeWayMatchAccess;

import java.awt.Component;

public class GuddTWMAnalysis extends AnalysisSmartExternalOpenTool<GuddThreeWayMatchLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(GuddThreeWayMatchAccess.ANALYSIS_GUDD_THREE_WAY_MATCH_EXPORT));
        GuddTWMAnalysisComponent r = new GuddTWMAnalysisComponent(this);
        // The component is stored in the inherited insert field and attached with setView before
        // the popup is shown, so the popup has its content when it appears.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Must match the constant used for the title in execute.
        return GuddThreeWayMatchAccess
                .getSubModuleDefinition(GuddThreeWayMatchAccess.ANALYSIS_GUDD_THREE_WAY_MATCH_EXPORT);
    }

}
