/*
 * Opens the EAN details sheet print popup for the product node held by the tool's transfer object
 * and starts loading the available report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.eandetails;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class PrintProductEanDetailsSheetReport extends DtoSmartExternOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		Node<ProductComplete> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The popup title is the submodule name registered for the EAN details sheet print access
		// right.
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(ProductAccess.PRINT_PRODUCT_EAN_DETAILS_SHEET));
		PrintProductEanDetailsSheetComponent r = new PrintProductEanDetailsSheetComponent(currentNode);
		setView(r, pop);
		// Keeps the component as the tool's inserted view.
		this.insert = r;
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded only after the popup is shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Returns the submodule definition for the same access right used for the popup title.
		return ProductAccess.getSubModuleDefinition(ProductAccess.PRINT_PRODUCT_EAN_DETAILS_SHEET);
	}
}
