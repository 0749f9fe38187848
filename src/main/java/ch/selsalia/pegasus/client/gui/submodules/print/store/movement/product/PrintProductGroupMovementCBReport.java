/*
 * Opens the product movement-group report popup for one product stock movement group. execute
 * turns the transferred DTO into a node and prepares the shared inner popup, titled with the
 * ProductGroupMovementCBAccess submodule name. It places a
 * PrintProductGroupMovementReportComponent in the popup and shows the popup centred at the
 * preferred smart-screen size. Report types are loaded last. getSubModuleDefinition returns the
 * matching CB print definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.movement.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupMovementCBAccess;

import java.awt.Component;

public class PrintProductGroupMovementCBReport extends DtoSmartExternOpenTool<ProductStockMovementGroupLight> {

    @Override
    public void execute(Component comp) {
	// The node is built from the transfer object's DTO, which must already be set when the tool is
	// executed.
	Node<ProductStockMovementGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(this.transferObject.getDto(), false, true);
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop
		.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductGroupMovementCBAccess.PRINT_PRODUCT_STORE_MOVEMENT_GROUP_REPORT));
	PrintProductGroupMovementReportComponent r = new PrintProductGroupMovementReportComponent(currentNode);
	setView(r, pop);
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
	// Loading report types comes after setView and showing, so the component is already part of
	// the visible popup when its list is filled.
	r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return ProductGroupMovementCBAccess.getSubModuleDefinition(ProductGroupMovementCBAccess.PRINT_PRODUCT_STORE_MOVEMENT_GROUP_REPORT);
    }

}
