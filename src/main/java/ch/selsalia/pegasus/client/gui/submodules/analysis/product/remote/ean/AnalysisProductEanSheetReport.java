/*
 * Opens the product EAN sheet analysis. execute builds an AnalysisProductEanSheetComponent bound
 * to this tool and shows it in the shared inner popup. getSubModuleDefinition ties the tool to the
 * ANALYSIS_PRODUCT_EAN_SHEET access entry, whose submodule name also titles the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.ean;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisProductEanSheetReport extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(Component source) {
        InnerPopUp2 innerPopUp = InnerPopUp2.getInnerPopUp();
        innerPopUp.setAttributes(source, true, true,
            AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_EAN_SHEET));
        AnalysisProductEanSheetComponent panel = new AnalysisProductEanSheetComponent(this);
        // Records the panel in the inherited insert field, then attaches it to the popup. The
        // popup is shown only after both steps, sized by preferredSmartScreenPopupSize and centred
        // on screen.
        this.insert = panel;
        this.setView(panel, innerPopUp);
        innerPopUp.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
            this.preferredSmartScreenPopupSize.height, this, source);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_EAN_SHEET);
    }
}
