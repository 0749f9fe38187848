/*
 * Opens the store's product-count screen in a centred popup for the store node this tool was
 * given. It builds a ProductCountActionComponent on that node, places it in the popup, shows the
 * popup and then starts loading the component's report types. Access to the tool is defined by
 * StoreAccess.ACTION_STORE_INVENTORY_PRODUCTS.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.productcount;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class ProductCountAction extends DtoSmartExternOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.ACTION_STORE_INVENTORY_PRODUCTS));
        ProductCountActionComponent r = new ProductCountActionComponent(transferObject.getNode());
        // The component is stored in the inherited insert field before setView hands it to the
        // popup.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
        // Report types are loaded last, once the component has been inserted and the popup is on
        // screen.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StoreAccess.getSubModuleDefinition(StoreAccess.ACTION_STORE_INVENTORY_PRODUCTS);
    }

}
