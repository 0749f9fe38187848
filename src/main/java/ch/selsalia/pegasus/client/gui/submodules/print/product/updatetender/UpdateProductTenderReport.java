/*
 * Opens the update-tender popup for the product carried by transferObject and names the access
 * right that governs it. execute builds an UpdateProductTenderComponent and registers it as insert
 * and view. It shows the popup centred at the preferred smart-screen size, then loads the report
 * types through the popup's view, which is that same component.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.updatetender;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class UpdateProductTenderReport extends DtoSmartExternOpenTool<ProductComplete> {

    @Override
    public void execute(Component comp) {
        Node<ProductComplete> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The invoking component is passed as the popup owner, and the title comes from the
        // UPDATE_PRODUCT_TENDER submodule name.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.UPDATE_PRODUCT_TENDER));
        UpdateProductTenderComponent r = new UpdateProductTenderComponent(currentNode);
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        ((UpdateProductTenderComponent) pop.getView()).loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The access right is looked up through ProductAccess for UPDATE_PRODUCT_TENDER.
        return ProductAccess.getSubModuleDefinition(ProductAccess.UPDATE_PRODUCT_TENDER);
    }

}
