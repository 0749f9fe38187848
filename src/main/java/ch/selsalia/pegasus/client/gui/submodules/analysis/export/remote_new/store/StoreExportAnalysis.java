/*
 * Opens the store export in a popup centred on screen. execute sets the popup title from the store
 * export access key, creates the store export component around this tool, records it in insert,
 * passes it with the popup to setView and shows it at the preferred smart-screen size.
 * getSubModuleDefinition resolves the same key, so the title and the definition refer to one
 * submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.store;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class StoreExportAnalysis extends AnalysisSmartExternalOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.ANALYSIS_STORE_EXPORT));
        StoreExportAnalysisComponent r = new StoreExportAnalysisComponent(this);
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StoreAccess.getSubModuleDefinition(StoreAccess.ANALYSIS_STORE_EXPORT);
    }

}
