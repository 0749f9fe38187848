/*
 * Opens a pop-up that exports product stock movement group details under the
 * ProductGroupMovementPBAccess rights. execute titles the pop-up with the sub-module's name,
 * builds the same product details export component the CB tool uses with this tool as provider,
 * keeps it in the inherited insert field, attaches it as the view and shows the pop-up at the
 * tool's preferred size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupMovementPBAccess;

import java.awt.Component;

public class ProductGroupedMovementPBDetailsExportAnalysis extends AnalysisSmartExternalOpenTool<ProductStockMovementGroupLight> {

    @Override
    public void execute(final Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title uses the same access constant as getSubModuleDefinition, so change both
        // together or they will name different sub-modules.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductGroupMovementPBAccess.ANALYSIS_PRODUCT_MOVEMENT_DETAILS_EXPORT));
        final ProductGroupedMovementDetailsExportAnalysisComponent r = new ProductGroupedMovementDetailsExportAnalysisComponent(this);
        // Assigned before setView and the show call, so insert already holds the component when
        // the pop-up appears.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductGroupMovementPBAccess.getSubModuleDefinition(ProductGroupMovementPBAccess.ANALYSIS_PRODUCT_MOVEMENT_DETAILS_EXPORT);
    }
}
