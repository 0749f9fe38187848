/*
 * Opens a stock print popup for the recipe in the current table row. execute takes the row's
 * recipe node and row model, builds a PrintRecipeStockComponent from them and registers it as the
 * inserted view. It then shows the shared inner popup in the middle of the screen, titled with the
 * submodule name of the stock print access key. getSubModuleDefinition returns the definition for
 * that same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.stock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class PrintRecipeStockReport extends RowSmartExternOpenTool<RecipeComplete> {

    @Override
    public void execute(Component comp) {

        Node<RecipeComplete> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(RecipeAccess.PRINT_RECIPE_CHARGE_STOCK));
        PrintRecipeStockComponent r = new PrintRecipeStockComponent(currentNode, rowTransferObject.getRowModel());
        this.insert = r;
        setView(r, pop);
        // The popup size comes from the inherited preferredSmartScreenPopupSize, and this tool and
        // the triggering component are passed along with it.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeAccess.getSubModuleDefinition(RecipeAccess.PRINT_RECIPE_CHARGE_STOCK);
    }

}
