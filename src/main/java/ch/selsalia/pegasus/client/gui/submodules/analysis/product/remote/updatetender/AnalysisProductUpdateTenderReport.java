/*
 * Opens the product tender update as a popup. execute titles the shared inner popup with the
 * ANALYSIS_UPDATE_PRODUCT_TENDER sub-module name and creates an
 * AnalysisProductUpdateTenderComponent bound to this tool. It stores that component as insert and
 * view and shows it centred at the preferred smart-screen size as a NORMAL popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.updatetender;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisProductUpdateTenderReport extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Here the first argument is null rather than comp, although comp is still passed when the
        // popup is shown.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_UPDATE_PRODUCT_TENDER));
        AnalysisProductUpdateTenderComponent widget = new AnalysisProductUpdateTenderComponent(this);
        this.insert = widget;

        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The definition comes from ProductAccess itself, keyed by the same constant as the title.
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_UPDATE_PRODUCT_TENDER);
    }

}
