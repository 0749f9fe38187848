/*
 * Opens the man-hours export tool for a product. It takes the product node from the transfer
 * object and creates an ExportProductManHoursComponent on it. That component becomes the view of a
 * shared inner popup, titled with the PRINT_PRODUCT_MAN_HOURS submodule name and shown centred at
 * the preferred smart-screen size. The submodule definition is looked up with the same
 * PRINT_PRODUCT_MAN_HOURS key.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.manhours;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class ExportProductManHoursReport extends
		DtoSmartExternOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		Node<ProductComplete> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(ProductAccess.PRINT_PRODUCT_MAN_HOURS));
		ExportProductManHoursComponent r = new ExportProductManHoursComponent(
				currentNode);
		setView(r, pop);
		// Stored in the inherited insert field so the tool keeps a handle on the shown component.
		this.insert = r;
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types load only after the popup is visible and the component has been stored in
		// insert.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductCatalogAccess
				.getSubModuleDefinition(ProductAccess.PRINT_PRODUCT_MAN_HOURS);
	}

}
