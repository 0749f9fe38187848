/*
 * Opens the product man-minutes analysis in a popup. execute creates an
 * AnalysisProductManMinutesComponent bound to this tool, stores it in the inherited insert field,
 * installs it as the popup's view, and shows the popup centred at the preferred size. The popup
 * name uses ProductAccess.ANALYSIS_PRODUCT_MAN_HOURS, and getSubModuleDefinition passes that same
 * constant to ProductCatalogAccess.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.manhours;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class AnalysisProductManMinutesReport extends AnalysisSmartExternalOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_MAN_HOURS));

        AnalysisProductManMinutesComponent component = new AnalysisProductManMinutesComponent(this);
        insert = component;
        setView(component, pop);
        // The popup is anchored to the triggering component and sized from the inherited
        // preferredSmartScreenPopupSize.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductCatalogAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_MAN_HOURS);
    }
}
