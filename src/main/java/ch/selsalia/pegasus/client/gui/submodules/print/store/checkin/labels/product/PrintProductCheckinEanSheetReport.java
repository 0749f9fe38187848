/*
 * Opens the product EAN-sheet print popup for the product check-in group node in this tool's
 * transfer object, and names the `PRINT_PRODUCT_EAN_SHEET` definition from `ProductAccess` that
 * governs it. `execute` sets up the shared inner popup with that sub-module's name and creates the
 * component for the node. It sets the component as view and `insert`, shows the popup centred at
 * the preferred size, and then loads the report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.labels.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class PrintProductCheckinEanSheetReport extends
        DtoSmartExternOpenTool<ProductStockCheckinGroupLight> {

    @Override
    public void execute(Component comp) {
        Node<ProductStockCheckinGroupLight> currentNode = transferObject.getNode();
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true,
                true, AppModulesUtils.getSubModuleName(ProductAccess.PRINT_PRODUCT_EAN_SHEET));

        PrintProductCheckinEanSheetComponent r = new PrintProductCheckinEanSheetComponent(currentNode);
        this.setView(r, pop);
        insert = r;
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are requested only after the component has been placed in the visible
        // popup.
        r.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.PRINT_PRODUCT_EAN_SHEET);
    }

}
