/*
 * Opens the product check-in EAN sheet as a popup. execute builds an inner popup titled with the
 * product EAN sheet submodule name, creates the EAN sheet component with this tool, stores it as
 * the insert, sets it as the view and shows the popup centred. getSubModuleDefinition returns the
 * access definition for that same submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.product.ean;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisProductCheckinEanSheetReport extends AnalysisSmartExternalOpenTool<ProductStockCheckinGroupLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_EAN_SHEET));
        AnalysisProductCheckinEanSheetComponent r = new AnalysisProductCheckinEanSheetComponent(this);
        // Set before the popup is shown, so the insert field refers to this popup's component.
        this.insert = r;
        this.setView(r, pop);
        // The width and height come from the inherited preferredSmartScreenPopupSize.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_EAN_SHEET);
    }

}
