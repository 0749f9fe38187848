/*
 * Opens the recipe checkout group report dialog for the group held in the tool's transfer object,
 * under the CB access definition. execute wraps the DTO in a node, sets up a popup titled from the
 * CB submodule name, hands the node to PrintRecipeGroupCheckoutReportComponent and shows it
 * centred. getSubModuleDefinition uses the same CB access key, so the popup title and the rights
 * definition come from one entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckOutCBAccess;

import java.awt.Component;

public class PrintRecipeGroupCheckoutCBReport extends DtoSmartExternOpenTool<RecipeStockCheckoutGroupLight> {

    @Override
    public void execute(final Component comp) {
        Node<RecipeStockCheckoutGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(transferObject.getDto(),
                false, true);
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(RecipeGroupCheckOutCBAccess.PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT));
        PrintRecipeGroupCheckoutReportComponent r = new PrintRecipeGroupCheckoutReportComponent(
                currentNode);
        // The component is registered as the popup's view before the popup is shown, and
        // loadReportTypes runs last, once the dialog is on screen.
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height, this, comp);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeGroupCheckOutCBAccess
                .getSubModuleDefinition(RecipeGroupCheckOutCBAccess.PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT);
    }

}
