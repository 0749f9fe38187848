/*
 * Opens the sub-recipe export for one recipe as an inner popup. It titles the popup with the
 * sub-module name and wraps the transferred recipe in an ExportRecipeSubRecipeComponent. It then
 * registers that component as the tool's view, shows it centred at the preferred smart-screen size
 * and finally loads its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.recipe.subrecipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class ExportRecipeSubRecipe extends DtoSmartExternOpenTool<RecipeComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(RecipeAccess.EXPORT_RECIPE_SUB_RECIPE));
        // transferObject.getDto() is the recipe handed to this tool; the component keeps it for
        // the title and the export job.
        ExportRecipeSubRecipeComponent component = new ExportRecipeSubRecipeComponent(transferObject.getDto());
        super.insert = component;
        super.setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        // Report types are loaded only after the component is set as the view and the popup is
        // shown.
        component.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The rights definition comes from the same access constant that names the popup.
        return RecipeAccess.getSubModuleDefinition(RecipeAccess.EXPORT_RECIPE_SUB_RECIPE);
    }
}
