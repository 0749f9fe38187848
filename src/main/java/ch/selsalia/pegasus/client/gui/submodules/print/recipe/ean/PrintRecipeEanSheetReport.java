/*
 * Opens the EAN sheet print popup for the recipe node in the transfer object. It builds a
 * PrintRecipeEanSheetComponent on that node and attaches it to a popup. It keeps the component in
 * insert, shows the popup centred on screen and then loads the report types. Access rights come
 * from the EAN sheet constant of RecipeAccess, looked up through ProductAccess.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.ean;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class PrintRecipeEanSheetReport extends DtoSmartExternOpenTool<RecipeComplete> {

    @Override
    public void execute(Component comp) {
        // The node is used as it is, not wrapped in a proxy, so the component reads this same
        // node.
        Node<RecipeComplete> currentNode = transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the sub-module name of the EAN sheet.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(RecipeAccess.PRINT_RECIPE_EAN_SHEET));

        PrintRecipeEanSheetComponent r = new PrintRecipeEanSheetComponent(currentNode);
        setView(r, pop);
        // Kept in insert so the inherited open-tool code can reach the component.
        this.insert = r;
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are loaded only once the popup has been shown.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(RecipeAccess.PRINT_RECIPE_EAN_SHEET);
    }

}
