/*
 * Opens the product movement-group report popup through the ProductGroupMovementPBAccess entry,
 * using it for both the title and the submodule definition. execute builds a node from the
 * transferred ProductStockMovementGroupLight and sets up the inner popup with a
 * PrintProductGroupMovementReportComponent as its view. It shows the popup centred at the
 * preferred smart-screen size and then has the component fetch the report types it can print.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.movement.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupMovementPBAccess;

import java.awt.Component;

public class PrintProductGroupMovementPBReport extends DtoSmartExternOpenTool<ProductStockMovementGroupLight> {

    @Override
    public void execute(Component comp) {
	// The DTO must already sit in the transfer object, because the node and later the report's
	// group id come from it.
	Node<ProductStockMovementGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(this.transferObject.getDto(), false, true);
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop
		.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductGroupMovementPBAccess.PRINT_PRODUCT_STORE_MOVEMENT_GROUP_REPORT));
	PrintProductGroupMovementReportComponent r = new PrintProductGroupMovementReportComponent(currentNode);
	setView(r, pop);
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	// This call runs only after the component is attached by setView and the popup is showing, so
	// the fetched types land in a live view.
	r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return ProductGroupMovementPBAccess.getSubModuleDefinition(ProductGroupMovementPBAccess.PRINT_PRODUCT_STORE_MOVEMENT_GROUP_REPORT);
    }

}
