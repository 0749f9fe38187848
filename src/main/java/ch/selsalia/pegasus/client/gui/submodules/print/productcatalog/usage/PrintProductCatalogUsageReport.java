/*
 * Opens the product catalog usage print popup for the catalog node held by the transfer object,
 * and supplies the submodule definition that governs access to this action.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.usage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class PrintProductCatalogUsageReport extends DtoSmartExternOpenTool<ProductCatalogLight> {

    @Override
    public void execute(Component comp) {
        Node<ProductCatalogLight> currentNode = transferObject.getNode();
        InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
        popUp.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_USAGE));
        PrintProductCatalogUsageComponent usageComponent = new PrintProductCatalogUsageComponent(currentNode);
        insert = usageComponent;
        setView(usageComponent, popUp);
        popUp.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductCatalogAccess.getSubModuleDefinition(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_USAGE);
    }

}
