/*
 * Opens the EAN details print popup for the recipe node carried by the transfer object. execute
 * sets up the inner popup with the submodule's name, installs a new
 * PrintRecipeEanDetailsSheetComponent as its view, shows it centred and then loads the report
 * types. getSubModuleDefinition ties this tool to the PRINT_RECIPE_EAN_DETAILS_SHEET rights entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.eandetails;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class PrintRecipeEanDetailsSheetReport extends DtoSmartExternOpenTool<RecipeComplete> {

    @Override
    public void execute(Component comp) {
        Node<RecipeComplete> currentNode = transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.PRINT_RECIPE_EAN_DETAILS_SHEET));
        PrintRecipeEanDetailsSheetComponent r = new PrintRecipeEanDetailsSheetComponent(currentNode);
        // The component is registered both as the popup's view and as insert before the popup is
        // shown.
        setView(r, pop);
        insert = r;
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup is on screen.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeAccess.getSubModuleDefinition(RecipeAccess.PRINT_RECIPE_EAN_DETAILS_SHEET);
    }

}
