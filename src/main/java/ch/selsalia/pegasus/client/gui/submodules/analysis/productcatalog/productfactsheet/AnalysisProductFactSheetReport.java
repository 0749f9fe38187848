/*
 * Opens the product fact sheet analysis. execute creates a pop-up titled with the sub-module name,
 * places a new options component in it and shows it centred. getSubModuleDefinition returns the
 * definition for the same access constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.productfactsheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class AnalysisProductFactSheetReport extends
AnalysisSmartExternalOpenTool<ProductCatalogLight> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_FACT_SHEETS));
        AnalysisProductFactSheetComponent r = new AnalysisProductFactSheetComponent(this);
        // Stores the component in the inherited insert field before setView attaches it to the
        // pop-up.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {

        // Uses the same access constant as the title in execute, so both refer to the same
        // sub-module.
        return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_FACT_SHEETS);
    }

}
