/*
 * Opens the export popup for grouped product check-ins. execute builds the export component around
 * this tool, keeps it as the tool's insert, places it in the popup and shows the popup centred at
 * the preferred size. getSubModuleDefinition returns the definition for the same submodule
 * constant that titles the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.groupedcheckin.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckInAccess;

import java.awt.Component;

public class ProductGroupedCheckInExportAnalysis extends AnalysisSmartExternalOpenTool<ProductStockCheckinGroupLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ProductGroupCheckInAccess.ANALYSIS_PRODUCT_CHECK_IN_GROUP_EXPORT));
        ProductGroupedCheckInExportAnalysisComponent r = new ProductGroupedCheckInExportAnalysisComponent(this);
        // The component is stored in the inherited insert field and attached with setView before
        // the popup is shown, so the popup already holds its content when it appears.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Keep this constant in step with the title in execute, or the popup's title would name a
        // different submodule from the one whose definition is returned.
        return ProductGroupCheckInAccess
                .getSubModuleDefinition(ProductGroupCheckInAccess.ANALYSIS_PRODUCT_CHECK_IN_GROUP_EXPORT);
    }

}
