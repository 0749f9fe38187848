/*
 * Opens the store stock export as a popup. execute builds an ExportStoreStockComponent and
 * registers it as this tool's inserted view. It then shows the popup centred on screen at the
 * tool's preferred size, and only after that asks the widget to load its report types. The popup
 * title and the access definition both come from the store-content analysis submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.actualstock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class ExportStoreStockReport extends AnalysisSmartExternalOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(StoreAccess.ANALYSIS_STORE_CONTENT));
        ExportStoreStockComponent widget = new ExportStoreStockComponent();
        this.insert = widget;
        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup is showing with the widget inside it.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StoreAccess.getSubModuleDefinition(StoreAccess.ANALYSIS_STORE_CONTENT);
    }

}
