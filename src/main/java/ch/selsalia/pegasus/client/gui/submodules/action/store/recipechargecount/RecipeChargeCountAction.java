/*
 * Opens the recipe charge count tool for the transferred store. It builds a
 * RecipeChargeCountActionComponent around the store node, makes it the popup's view and shows the
 * popup centered on screen, then has the component load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.recipechargecount;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class RecipeChargeCountAction extends DtoSmartExternOpenTool<StoreLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(StoreAccess.ACTION_STORE_INVENTORY_RECIPE_CHARGE_COUNT));
        RecipeChargeCountActionComponent r = new RecipeChargeCountActionComponent(this.transferObject.getNode());
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);

        // This runs only after the view is set and the popup is shown.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // This uses the same access key as the popup title, so the name and the rights come from
        // one definition.
        return StoreAccess.getSubModuleDefinition(StoreAccess.ACTION_STORE_INVENTORY_RECIPE_CHARGE_COUNT);
    }

}
