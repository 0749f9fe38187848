/*
 * Opens the recipe-count popup for a store. execute sets up the shared popup and titles it with
 * the inventory-recipes submodule name. It then builds a RecipeCountActionComponent around the
 * store node from transferObject, attaches it as the view, centres the popup at the preferred
 * smart-screen size, and only after that asks the component to load its report types.
 * getSubModuleDefinition ties the action to the same StoreAccess entry used for the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.recipecount;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class RecipeCountAction extends DtoSmartExternOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp,
                true,
                true,
                AppModulesUtils.getSubModuleName(StoreAccess.ACTION_STORE_INVENTORY_RECIPES));
        // The component keeps the node itself and reads the store value from it whenever counts
        // are imported or saved.
        RecipeCountActionComponent r = new RecipeCountActionComponent(this.transferObject.getNode());

        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(
                this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
        r.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StoreAccess.getSubModuleDefinition(StoreAccess.ACTION_STORE_INVENTORY_RECIPES);
    }

}
