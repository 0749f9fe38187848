/*
 * Opens the product-sales analysis for flights as an inner popup and reports which rights
 * submodule it belongs to. The execute method builds an AnalysisProductSalesComponent and attaches
 * it to the popup. It then shows the popup centred on screen. The same SalesOnBoardAccess constant
 * is used for the popup title and the submodule definition, so the two always match.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.productsales;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class AnalysisProductSales extends AnalysisSmartExternalOpenTool<FlightLight> implements RemoteLoader {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(SalesOnBoardAccess.ANALYSIS_SOB_PRODUCT_SALES));

        AnalysisProductSalesComponent widget = new AnalysisProductSalesComponent(this);
        // Assigned before setView and before the popup is shown, so the inherited insert field
        // already refers to this widget when those calls run.
        this.insert = widget;
        setView(widget, pop);
        // The size comes from the inherited preferredSmartScreenPopupSize. The tool itself and the
        // calling component are passed along, with PopupType.NORMAL as the popup kind.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
                        PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.ANALYSIS_SOB_PRODUCT_SALES);
    }

}
