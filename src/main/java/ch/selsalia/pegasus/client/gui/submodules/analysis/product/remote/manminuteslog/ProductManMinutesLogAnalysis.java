/*
 * Opens the product man-minutes log analysis in a popup and reports the sub-module definition that
 * governs it. execute takes the shared inner popup, titles it with the sub-module name, builds the
 * analysis component around this tool, stores it in insert, sets it as the popup's view and then
 * shows the popup. Both methods use the same ProductAccess.ANALYSIS_PRODUCT_MAN_MINUTES_LOG
 * constant, so the popup title and the returned definition refer to the same sub-module.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.manminuteslog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ProductManMinutesLogAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_MAN_MINUTES_LOG));
        ProductManMinutesLogAnalysisComponent r = new ProductManMinutesLogAnalysisComponent(this);
        // The new component is stored in insert before setView and before the popup is shown, so
        // insert already holds it when the view is wired up.
        insert = r;
        setView(r, pop);
        // The popup size comes from preferredSmartScreenPopupSize; this tool and the calling
        // component are passed along with it.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_MAN_MINUTES_LOG);
    }
}
