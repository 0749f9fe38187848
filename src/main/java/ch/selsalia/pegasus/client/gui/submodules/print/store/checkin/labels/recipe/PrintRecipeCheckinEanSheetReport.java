/*
 * Opens the recipe EAN sheet popup for the node carried by the transfer object. execute sets up a
 * popup titled with the PRINT_RECIPE_EAN_SHEET submodule name and installs a new
 * PrintRecipeCheckinEanSheetComponent. It shows the popup centred at the preferred smart-screen
 * size and only then loads report types. getSubModuleDefinition resolves the same access key.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.labels.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class PrintRecipeCheckinEanSheetReport extends
        DtoSmartExternOpenTool<RecipeStockCheckinGroupLight> {

    @Override
    public void execute(Component comp) {
        // Passes the transfer object's own node to the component, with no new wrapper. The
        // component then reads the name and id from it.
        Node<RecipeStockCheckinGroupLight> currentNode = transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RecipeAccess.PRINT_RECIPE_EAN_SHEET));
        PrintRecipeCheckinEanSheetComponent r = new PrintRecipeCheckinEanSheetComponent(currentNode);
        setView(r, pop);
        insert = r;
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
        // Report types load after setView has attached the component and the popup is on screen.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The definition is looked up through ProductAccess, even though the key is a RecipeAccess
        // constant.
        return ProductAccess.getSubModuleDefinition(RecipeAccess.PRINT_RECIPE_EAN_SHEET);
    }

}
