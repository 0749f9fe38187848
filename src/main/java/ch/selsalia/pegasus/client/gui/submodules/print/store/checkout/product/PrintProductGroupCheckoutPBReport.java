/*
 * Opens the print dialog for one product stock checkout group, gated by
 * ProductGroupCheckOutPBAccess rather than the CB variant. The transferred DTO is wrapped in a
 * node, and an inner popup is titled with this access class's sub-module name. The same
 * PrintProductGroupCheckoutReportComponent is set as the view and the popup is shown centred, with
 * report types loaded last.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckOutPBAccess;

import java.awt.Component;

public class PrintProductGroupCheckoutPBReport extends DtoSmartExternOpenTool<ProductStockCheckoutGroupLight> {

	@Override
	public void execute(Component comp) {
		Node<ProductStockCheckoutGroupLight> currentNode = INodeCreator.getDefaultImpl().getNode4DTO(transferObject.getDto(), false, true);
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ProductGroupCheckOutPBAccess.PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT));
		PrintProductGroupCheckoutReportComponent r = new PrintProductGroupCheckoutReportComponent(currentNode);
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
		// Report types are loaded after the popup is showing, matching the other checkout print
		// tools.
		r.loadReportTypes();

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Title and rights definition both come from the PB access class's single constant.
		return ProductGroupCheckOutPBAccess.getSubModuleDefinition(ProductGroupCheckOutPBAccess.PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT);
	}

}
