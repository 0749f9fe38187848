/*
 * Opens the customs document export for CustomsDocumentComplete items. It creates the export
 * component, stores it in insert, hands it to setView and shows the popup centred on the screen at
 * the preferred smart-screen size. The submodule name and getSubModuleDefinition both rely on
 * CustomsDocumentAccess.ANALYSIS_CUSTOMS_DOCUMENTS_EXPORT.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.doctracker;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomsDocumentAccess;

import java.awt.Component;

public class DocumentTrackerExportAnalysis extends AnalysisSmartExternalOpenTool<CustomsDocumentComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The name passed to the popup is derived from the customs documents export constant.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(CustomsDocumentAccess.ANALYSIS_CUSTOMS_DOCUMENTS_EXPORT));
        DocumentTrackerExportAnalysisComponent r = new DocumentTrackerExportAnalysisComponent(this);
        // Set before setView and before the popup is shown, so the inherited code finds the
        // component already registered.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Must use the same constant as execute to keep the rights entry and the popup name
        // consistent.
        return CustomsDocumentAccess.getSubModuleDefinition(CustomsDocumentAccess.ANALYSIS_CUSTOMS_DOCUMENTS_EXPORT);
    }

}
