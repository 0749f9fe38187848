/*
 * Opens the allergen info sheet analysis for products in a popup. execute creates an
 * AnalysisProductAllergenInfoSheetComponent bound to this tool, stores it as the tool's insert,
 * sets it as the popup's view and shows the popup centred on screen. getSubModuleDefinition
 * supplies the access definition under the same ProductAccess key used for the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.ais;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisProductAllergenInfoSheetReport extends AnalysisSmartExternalOpenTool<ProductComplete> {
    
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_ALLERGEN_INFO_SHEET));
        AnalysisProductAllergenInfoSheetComponent widget = new AnalysisProductAllergenInfoSheetComponent(
                this);
        // The widget is stored in the inherited insert field before setView, so base-class code
        // working through insert sees this component.
        super.insert = widget;
        super.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(
                super.preferredSmartScreenPopupSize.width,
                super.preferredSmartScreenPopupSize.height,
                this,
                comp,
                PopupType.NORMAL);
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_ALLERGEN_INFO_SHEET);
    }
    
}
