/*
 * Opens a stock history print view in a popup centred on the screen, then loads the report types
 * the view offers. The popup title and the returned submodule definition both use the
 * ANALYSIS_FLIGHT_DELIVERY_LIST key from StoreAccess, so title and access rights come from one
 * definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.transition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class PrintStockHistoryReport extends AnalysisSmartExternalOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {
        
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        // Unlike the other tools here, no owning component is passed to setAttributes; comp is
        // used only when the popup is shown.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(StoreAccess.ANALYSIS_FLIGHT_DELIVERY_LIST));

        PrintStockHistoryComponent widget = new PrintStockHistoryComponent();
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are loaded only after the widget has been attached with setView and the
        // popup shown, so this call works on a widget that already sits in the popup.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StoreAccess.getSubModuleDefinition(StoreAccess.ANALYSIS_FLIGHT_DELIVERY_LIST);
    }

}
