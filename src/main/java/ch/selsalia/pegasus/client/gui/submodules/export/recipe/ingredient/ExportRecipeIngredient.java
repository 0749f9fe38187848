/*
 * Opens the ingredient export popup for one recipe. execute configures a shared inner popup titled
 * with this submodule's name, builds the component from the transferred recipe, stores it in
 * insert and attaches it as the popup's view. It then shows the popup centred on screen.
 * getSubModuleDefinition uses the same RecipeAccess key as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.recipe.ingredient;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class ExportRecipeIngredient extends DtoSmartExternOpenTool<RecipeComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.EXPORT_RECIPE_INGREDIENT));

        ExportRecipeIngredientComponent r = new ExportRecipeIngredientComponent(transferObject.getDto());
        insert = r;

        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
        // Report types are loaded only after the component is attached to its popup and the popup
        // is shown.
        r.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeAccess.getSubModuleDefinition(RecipeAccess.EXPORT_RECIPE_INGREDIENT);
    }
}
