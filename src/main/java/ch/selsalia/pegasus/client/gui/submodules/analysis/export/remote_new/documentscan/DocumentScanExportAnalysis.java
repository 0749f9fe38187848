/*
 * Opens the document scan export in a popup and names the rights definition it belongs to. execute
 * takes the shared InnerPopUp2 and gives it the calling component, two true flags and the
 * submodule name. It then wraps this tool in a DocumentScanExportAnalysisComponent, binds it with
 * setView and shows the popup centred at preferredSmartScreenPopupSize. getSubModuleDefinition
 * reads the same ANALYSIS_DOCUMENT_SCAN_EXPORT key, so the popup name and the definition come from
 * one constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.documentscan;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DocumentScanAccess;

import java.awt.Component;

public class DocumentScanExportAnalysis extends AnalysisSmartExternalOpenTool<DocumentScanLight> {

    @Override
    public void execute(final Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(DocumentScanAccess.ANALYSIS_DOCUMENT_SCAN_EXPORT));
        final DocumentScanExportAnalysisComponent r = new DocumentScanExportAnalysisComponent(this);
        // Stored in the inherited insert field before setView and the show call, so the field
        // already holds the new component when the popup appears.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return DocumentScanAccess.getSubModuleDefinition(DocumentScanAccess.ANALYSIS_DOCUMENT_SCAN_EXPORT);
    }
}
