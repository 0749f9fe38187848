/*
 * Opens the trade goods usage analysis in a popup. An InnerPopUp2 is titled with the submodule
 * name, and the component is created with this tool as its source. The component is kept in
 * insert, set as the view, and shown centred at the preferred smart screen size.
 * getSubModuleDefinition uses the same ProductAccess key as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.usage.tradegoods;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisProductTradeGoodsUsageReport extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(
                null,
                true,
                true,
                AppModulesUtils
                        .getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_TRADE_GOODS_USAGE));

        AnalysisProductTradeGoodsUsageComponent widget = new AnalysisProductTradeGoodsUsageComponent(
                this);
        // insert is assigned before setView, so the tool already holds the component that is about
        // to be shown.
        insert = widget;
        setView(widget, pop);
        // The popup type is passed explicitly as PopupType.NORMAL.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess
                .getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_TRADE_GOODS_USAGE);
    }

}
