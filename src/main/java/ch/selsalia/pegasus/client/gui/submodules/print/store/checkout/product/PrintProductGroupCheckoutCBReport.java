/*
 * Opens the print dialog for one product stock checkout group, gated by
 * ProductGroupCheckOutCBAccess. The transferred DTO is wrapped in a node, and an inner popup is
 * titled with that access class's sub-module name. A shared
 * PrintProductGroupCheckoutReportComponent is set as the view and the popup is shown centred.
 * Report types are loaded only after that.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckOutCBAccess;

import java.awt.Component;

public class PrintProductGroupCheckoutCBReport extends DtoSmartExternOpenTool<ProductStockCheckoutGroupLight> {

	@Override
	public void execute(Component comp) {
		Node<ProductStockCheckoutGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(transferObject.getDto(), false, true);
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ProductGroupCheckOutCBAccess.PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT));
		PrintProductGroupCheckoutReportComponent r = new PrintProductGroupCheckoutReportComponent(currentNode);
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
		// Report types are requested once the component is attached and the popup is visible.
		r.loadReportTypes();

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// The rights definition uses the same constant as the popup title.
		return ProductGroupCheckOutCBAccess.getSubModuleDefinition(ProductGroupCheckOutCBAccess.PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT);
	}

}
