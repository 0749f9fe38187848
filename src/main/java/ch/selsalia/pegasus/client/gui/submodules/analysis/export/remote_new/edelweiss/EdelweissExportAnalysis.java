/*
 * Opens the Edelweiss data export in a popup and identifies its rights definition. execute sets up
 * the shared InnerPopUp2 with the caller, two true flags and the submodule name for
 * ANALYSIS_EDELWEISS_DATA_EXPORT. It then wraps this tool in an EdelweissExportAnalysisComponent,
 * binds it with setView and centres the popup at preferredSmartScreenPopupSize.
 * getSubModuleDefinition reads the same key, tying the title and the definition together.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.edelweiss;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EdelweissAccess;

import java.awt.Component;

public class EdelweissExportAnalysis extends AnalysisSmartExternalOpenTool<EdelweissDataImportLight> {

    @Override
    public void execute(final Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(EdelweissAccess.ANALYSIS_EDELWEISS_DATA_EXPORT));
        final EdelweissExportAnalysisComponent r = new EdelweissExportAnalysisComponent(this);
        // Assigned to the inherited insert field ahead of setView and the show call, so the field
        // holds this component while the popup is open.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return EdelweissAccess.getSubModuleDefinition(EdelweissAccess.ANALYSIS_EDELWEISS_DATA_EXPORT);
    }
}
