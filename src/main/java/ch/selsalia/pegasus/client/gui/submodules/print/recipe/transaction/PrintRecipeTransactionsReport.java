/*
 * Opens a transactions print popup for the recipe node carried by the tool's transfer object.
 * execute builds a PrintRecipeTransactionsComponent around that node and registers it as the
 * inserted view. It then shows the shared inner popup centred as a NORMAL popup and only
 * afterwards asks the widget to load its report types. getSubModuleDefinition resolves the
 * transactions access key through BasicArticleAccess.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.transaction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class PrintRecipeTransactionsReport extends DtoSmartExternOpenTool<RecipeComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup attributes get a null component here, while the triggering component is still
        // passed when showing the popup.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(RecipeAccess.PRINT_RECIPE_CHARGE_TRANSACTIONS));
        @SuppressWarnings("unchecked")
        Node<RecipeComplete> node = this.transferObject.getNode();
        PrintRecipeTransactionsComponent widget = new PrintRecipeTransactionsComponent(node);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been shown.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(RecipeAccess.PRINT_RECIPE_CHARGE_TRANSACTIONS);
    }

}
