/*
 * Shows the Sage import export as a popup tool. execute prepares the inner popup with the
 * ANALYSIS_SAGE_IMPORT_EXPORT submodule name as its title, creates the matching export component,
 * keeps it in insert, sets it as the view, and centres the popup at the preferred size.
 * getSubModuleDefinition returns the rights definition for the same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.sageimport;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SageImportAccess;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;

import java.awt.Component;

public class SageImportExportAnalysis extends AnalysisSmartExternalOpenTool<SageImportLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(SageImportAccess.ANALYSIS_SAGE_IMPORT_EXPORT));
        SageImportExportAnalysisComponent r = new SageImportExportAnalysisComponent(this);
        // Assigned before setView and the show call, so insert already points at this component
        // when the popup appears.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SageImportAccess.getSubModuleDefinition(SageImportAccess.ANALYSIS_SAGE_IMPORT_EXPORT);
    }

}
