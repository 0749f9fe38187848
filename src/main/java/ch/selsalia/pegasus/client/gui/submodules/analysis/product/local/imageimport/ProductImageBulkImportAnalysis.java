/*
 * Opens the product image bulk import in a popup. execute builds a ProductImageImporterComponent,
 * passes it with the popup to setView, and then shows the popup centred on screen at the tool's
 * preferred smart-screen size. The popup title and the access definition from
 * getSubModuleDefinition use the same ProductAccess key, so both name the same submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.local.imageimport;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ProductImageBulkImportAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_IMAGE_BULK_IMPORT));
        // The importer panel is created anew on each call, so an earlier run's state is not
        // reused.
        ProductImageImporterComponent panel = new ProductImageImporterComponent();
        // The panel is attached as the popup's view before the popup is shown, so the popup
        // already holds the importer when it appears.
        setView(panel, pop);
        pop.showPopUpWithinScreenMiddle(
                preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height,
                this,
                comp,
                PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_IMAGE_BULK_IMPORT);
    }
}
