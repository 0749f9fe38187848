/*
 * Opens the YourBarMate product export in a popup. The popup gets comp and the submodule name as
 * its title. The component is created with this tool, kept in insert and set as the view. The
 * popup is then shown centred at the preferred smart screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.ybm;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class YourBarMateProductAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(
                comp,
                true,
                true,
                AppModulesUtils
                        .getSubModuleName(ProductAccess.ANALYSIS_YOUR_BAR_MATE_PRODUCT_EXPORT));
        YourBarMateProductAnalysisComponent r = new YourBarMateProductAnalysisComponent(this);
        insert = r;
        setView(r, pop);
        // Unlike the trade goods tool, this uses the overload without a popup type argument.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same ProductAccess key as the popup title, so the title and the submodule
        // definition refer to one entry.
        return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_YOUR_BAR_MATE_PRODUCT_EXPORT);
    }

}
