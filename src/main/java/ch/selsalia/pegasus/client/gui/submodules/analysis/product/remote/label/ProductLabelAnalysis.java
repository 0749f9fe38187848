/*
 * Opens the product label analysis in a popup. execute builds a ProductLabelAnalysisComponent
 * bound to this tool, installs it as the popup's view, and centres the popup on screen at the
 * inherited preferred size. Both the popup name and the sub-module definition are taken from
 * ProductAccess.ANALYSIS_PRODUCT_LABEL.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.label;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ProductLabelAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_LABEL));

        ProductLabelAnalysisComponent report = new ProductLabelAnalysisComponent(this);
        // The same instance is kept in the inherited insert field and passed to setView.
        insert = report;
        setView(report, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_LABEL);
    }

}
