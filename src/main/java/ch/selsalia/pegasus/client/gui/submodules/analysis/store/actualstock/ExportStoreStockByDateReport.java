/*
 * Opens the store stock-by-date export in a NORMAL popup centred on the screen, titled from the
 * ANALYSIS_ARTICLES_STOCK_BY_DATE entry. The report types of the widget are loaded only after the
 * popup is shown.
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

public class ExportStoreStockByDateReport extends AnalysisSmartExternalOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Passes null instead of comp here; comp is still passed when the popup is shown.
        pop.setAttributes(null, true, true, AppModulesUtils
                .getSubModuleName((StoreAccess.ANALYSIS_ARTICLES_STOCK_BY_DATE)));
        // Unlike the OPRP component, this widget is created without a reference to this tool.
        ExportStoreStockByDateComponent widget = new ExportStoreStockByDateComponent();
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Runs after showPopUpWithinScreenMiddle, so the types load once the widget has been set
        // as the popup view.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same access constant as the popup title.
        return StoreAccess
                .getSubModuleDefinition((StoreAccess.ANALYSIS_ARTICLES_STOCK_BY_DATE));
    }

}
