/*
 * Opens a popup around the given component that shows a recipe card print view for the product in
 * the tool's transfer object. The view is built on that product node and set as both the popup
 * view and the insert. The popup is shown centred with the preferred smart screen size. Only after
 * that does the view load its report types. Both the popup title and the submodule definition come
 * from the PRINT_PRODUCT_CALCULATION_SHEET product access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.recipecard;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class PrintProductRecipeCardReport extends DtoSmartExternOpenTool<ProductComplete> {

    /**
     * Default Constructor
     */
    public PrintProductRecipeCardReport() {
    }

    /**
     * Executes this tool within the module.
     *
     * @param comp
     *            popup is shown around this component.
     */
    @Override
    public void execute(final Component comp) {
        Node<ProductComplete> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title uses the same access entry as getSubModuleDefinition, so both name the same
        // submodule.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.PRINT_PRODUCT_CALCULATION_SHEET));
        PrintProductRecipeCardComponent r = new PrintProductRecipeCardComponent(currentNode);
        this.setView(r, pop);
        this.insert = r;
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);
        // Report types are requested only after the view is attached and the popup is shown.
        r.loadReportTypes();
    }

    /**
     * Returns submodule definition of the component that supports this tool.
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.PRINT_PRODUCT_CALCULATION_SHEET);
    }

}
