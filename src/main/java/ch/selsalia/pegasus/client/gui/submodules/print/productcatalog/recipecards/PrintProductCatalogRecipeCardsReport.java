/*
 * Opens the recipe card print popup for the catalog held by the transfer object and ties it to the
 * recipe card print access right. The popup is configured and shown before the report types are
 * loaded.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.recipecards;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class PrintProductCatalogRecipeCardsReport extends DtoSmartExternOpenTool<ProductCatalogLight> {

	@Override
	public void execute(Component comp) {
		// The light catalog node comes from the transfer object and is passed to the component,
		// which loads the full catalog itself.
		Node<ProductCatalogLight> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp,
                true,
                true,
                AppModulesUtils
                        .getSubModuleName(ProductCatalogAccess.PRINT_PRODUCT_RECIPE_CARDS));
        PrintProductCatalogRecipeCardsComponent r = new PrintProductCatalogRecipeCardsComponent(currentNode);
        setView(r, pop);
        // Keeps the component as the inserted view of this tool.
        this.insert = r;
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
		        this.preferredSmartScreenPopupSize.height,
		        this,
		        comp,
		        PopupType.NORMAL);
		// Report types are loaded only after the popup is shown, once the component is attached to
		// it.
		r.loadReportTypes();
	}

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same access constant is used for the popup title, so title and rights definition
        // match.
        return ProductCatalogAccess
                .getSubModuleDefinition(ProductCatalogAccess.PRINT_PRODUCT_RECIPE_CARDS);
    }

}
