/*
 * Opens the inventory-count validation tool for one store inside a popup. execute titles the popup
 * with the submodule name, builds the validation component for the transferred store node, makes
 * it the view, and shows it centred at the preferred size. getSubModuleDefinition links the action
 * to the same StoreAccess constant that supplies the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.validate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class ValidateInventoryCountAction extends DtoSmartExternOpenTool<StoreLight> implements RemoteLoader {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(StoreAccess.ACTION_STORE_VALIDATE_INVENTORY_COUNT));

        ValidateInventoryCountActionComponent validationComponent = new ValidateInventoryCountActionComponent(
                transferObject.getNode());
        insert = validationComponent;
        setView(validationComponent, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        // Runs only after the popup is shown, when the component is already set as the view and
        // inserted.
        validationComponent.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StoreAccess.getSubModuleDefinition(StoreAccess.ACTION_STORE_VALIDATE_INVENTORY_COUNT);
    }

}
