/*
 * Opens the detailed product price list analysis as a popup tool. execute builds a new
 * AnalysisProductPriceListDetailedComponent bound to this tool and shows it in the middle of the
 * screen. getSubModuleDefinition ties the tool to the ANALYSIS_PRODUCT_PRICE_LIST_DETAILED access
 * entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.pricelistdetailed;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisProductPriceListDetailedReport extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the submodule name looked up from the same access constant that
        // getSubModuleDefinition uses, so the title and the rights entry stay in step.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_PRICE_LIST_DETAILED));
        AnalysisProductPriceListDetailedComponent widget = new AnalysisProductPriceListDetailedComponent(this);
        // The component is stored in insert before setView and before the popup is shown, so the
        // tool already holds it when the popup appears.
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_PRICE_LIST_DETAILED);
    }

}
