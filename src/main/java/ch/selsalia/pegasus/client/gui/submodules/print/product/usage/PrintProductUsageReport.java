/*
 * Opens the product usage print popup for the product node carried by the transfer object. It
 * labels the shared inner popup with the usage submodule name, puts a PrintProductUsageComponent
 * into it, keeps that component as the inserted view, and shows it centred at the preferred
 * smart-screen size. getSubModuleDefinition ties the tool to the same usage right that names the
 * popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.usage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class PrintProductUsageReport extends DtoSmartExternOpenTool<ProductComplete> {

	@Override
	public void execute(final Component comp) {
		final Node<ProductComplete> currentNode = transferObject.getNode();
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(ProductAccess.PRINT_PRODUCT_USAGE));
		PrintProductUsageComponent r = new PrintProductUsageComponent(currentNode);
		// The component is stored as the inserted view before setView places it in the popup.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.PRINT_PRODUCT_USAGE);
	}

}
