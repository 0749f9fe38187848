/*
 * Opens the product price restore analysis as a popup tool. execute builds an
 * AnalysisProductPriceRestoreComponent bound to this tool and shows it in the middle of the screen
 * as a normal popup. getSubModuleDefinition links the tool to the ANALYSIS_PRODUCT_PRICE_RESTORE
 * access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.restore;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisProductPriceRestoreReport extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // No anchor component is passed here. The title comes from the same access constant that
        // getSubModuleDefinition uses.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_PRICE_RESTORE));
        AnalysisProductPriceRestoreComponent widget = new AnalysisProductPriceRestoreComponent(this);
        // insert is assigned before setView, so the tool holds its component by the time the popup
        // is displayed.
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_PRICE_RESTORE);
    }

}
