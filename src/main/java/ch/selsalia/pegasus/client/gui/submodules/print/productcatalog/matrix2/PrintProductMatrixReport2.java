/*
 * Opens the product matrix print popup for the product catalog node carried by the transfer
 * object. Both the popup title and the submodule definition come from the
 * EXPORT_PRODUCT_CUSTOMER_MATRIX key. execute wraps the node in a PrintProductMatrixComponent2,
 * registers it as view and insert, shows the shared inner popup centred at the preferred smart
 * screen size, and only after that calls loadReportTypes on the component.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.matrix2;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class PrintProductMatrixReport2 extends DtoSmartExternOpenTool<ProductCatalogLight> {

    @Override
    public void execute(final Component comp) {
        Node<ProductCatalogLight> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductCatalogAccess.EXPORT_PRODUCT_CUSTOMER_MATRIX));
        PrintProductMatrixComponent2 r = new PrintProductMatrixComponent2(currentNode);
        setView(r, pop);
        this.insert = r;
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.EXPORT_PRODUCT_CUSTOMER_MATRIX);
    }

}
