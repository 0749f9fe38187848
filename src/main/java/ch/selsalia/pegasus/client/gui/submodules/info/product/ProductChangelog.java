/*
 * Opens the change log of a product in a 400 by 400 popup centred on screen, titled with the
 * product changelog submodule name. The node of the product carried by the transfer object is
 * handed to a ProductLogPopInsert, which setView places into the popup before it is shown.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.log.ProductLogPopInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ProductChangelog extends DtoSmartExternOpenTool<ProductComplete> {

    @Override
    public void execute(final Component comp) {
        // The transfer object must already be set here, since its node selects which product's log
        // is shown.
        Node<ProductComplete> currentNode = transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.INFO_PRODUCT_CHANGELOG));
        ProductLogPopInsert r = new ProductLogPopInsert(currentNode);
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(400, 400, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Links this tool to the product changelog entry in ProductAccess, the same key that
        // supplies the popup title.
        return ProductAccess.getSubModuleDefinition(ProductAccess.INFO_PRODUCT_CHANGELOG);
    }
}
