/*
 * Opens the product sales price factor usage view as an inner popup, titled with the submodule
 * name of the price factor print access entry. The popup is shown centred, 800 pixels wide. The
 * same access entry supplies the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.factorusage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class PrintProductSalesPriceFactorsReport extends DtoSmartExternOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.PRINT_PRODUCT_PRICE_FACTORS));
        PrintProductSalesPriceFactorsComponent r = new PrintProductSalesPriceFactorsComponent();
        // The inherited insert field always holds the component created by the latest execute
        // call.
        insert = r;
        setView(r, pop);
        // The height comes from the inherited preferred smart screen popup size; only the width is
        // fixed.
        pop.showPopUpWithinScreenMiddle(800, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.PRINT_PRODUCT_PRICE_FACTORS);
    }

}
