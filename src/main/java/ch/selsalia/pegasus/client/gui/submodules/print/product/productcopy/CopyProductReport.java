/*
 * Opens the product-copy popup for the node held by the tool's transfer object. It names the inner
 * popup after the product-copy submodule, sets a CopyProductComponent as its view, shows it
 * centred on screen and then loads report types on that view. getSubModuleDefinition ties the tool
 * to the same product-copy action.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.productcopy;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class CopyProductReport extends DtoSmartExternOpenTool<ProductComplete> {

	@Override
	public void execute(final Component comp) {
		Node<ProductComplete> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.ACTION_PRODUCT_COPY));
		CopyProductComponent r = new CopyProductComponent(currentNode);
		// The component is kept in insert as well as set as the popup's view.
		this.insert = r;
		setView(r, pop);
		// The popup is sized from the tool's preferred smart-screen popup size.
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
		((CopyProductComponent) pop.getView()).loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.ACTION_PRODUCT_COPY);
	}
}
