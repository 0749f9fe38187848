/*
 * Opens the general three-way-match export in a popup. execute builds a
 * ThreeWayMatchExportAnalysisComponent for this tool, keeps it in the inherited insert field, sets
 * it as the popup view and shows the popup centred on screen at the inherited preferred size. The
 * title and the rights definition both come from
 * ThreeWayMatchAccess.ANALYSIS_THREE_WAY_MATCH_EXPORT.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.threewaymatch;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;

import java.awt.Component;

public class ThreeWayMatchExportAnalysis extends AnalysisSmartExternalOpenTool<ThreeWayMatchLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title comes from ANALYSIS_THREE_WAY_MATCH_EXPORT, the same constant that
        // getSubModuleDefinition uses, so both must change together.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ThreeWayMatchAccess.ANALYSIS_THREE_WAY_MATCH_EXPORT));
        ThreeWayMatchExportAnalysisComponent r = new ThreeWayMatchExportAnalysisComponent(this);
        // insert is filled before setView and the show call, so the popup opens with the inherited
        // field already set.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // This is the same element type as the invoice article volume tool, but a different access
        // constant, so the two are defined as separate submodules.
        return ThreeWayMatchAccess.getSubModuleDefinition(ThreeWayMatchAccess.ANALYSIS_THREE_WAY_MATCH_EXPORT);
    }
}
