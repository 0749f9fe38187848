/*
 * Opens the recipe checkout group report dialog for the group held in the tool's transfer object,
 * under the PB access definition. It matches the CB tool step for step and differs only in using
 * RecipeGroupCheckOutPBAccess for both the popup title and getSubModuleDefinition. Both keep these
 * two uses on the same access key, so title and rights stay in step.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckOutPBAccess;

import java.awt.Component;

public class PrintRecipeGroupCheckoutPBReport extends DtoSmartExternOpenTool<RecipeStockCheckoutGroupLight> {

    @Override
    public void execute(final Component comp) {
        Node<RecipeStockCheckoutGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(transferObject.getDto(),
                false, true);
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(RecipeGroupCheckOutPBAccess.PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT));
        PrintRecipeGroupCheckoutReportComponent r = new PrintRecipeGroupCheckoutReportComponent(
                currentNode);
        // The view is set before the popup is shown, and the report types are loaded only after
        // the dialog is on screen.
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height, this, comp);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeGroupCheckOutPBAccess
                .getSubModuleDefinition(RecipeGroupCheckOutPBAccess.PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT);
    }

}
