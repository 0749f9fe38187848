/*
 * Opens the product allergen info sheet popup for the product node carried by this tool's transfer
 * object. execute sets up the shared inner popup with the submodule's name and installs a new
 * PrintProductAISComponent as its view. It then shows the popup centered at the tool's preferred
 * size and only afterwards loads the report types. getSubModuleDefinition ties the tool to the
 * PRINT_PRODUCT_AIS access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.ais;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class PrintProductAISReport extends DtoSmartExternOpenTool<ProductComplete> {

	@Override
	public void execute(final Component comp) {
		Node<ProductComplete> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.PRINT_PRODUCT_AIS));
		PrintProductAISComponent r = new PrintProductAISComponent(currentNode);
		this.setView(r, pop);
		this.insert = r;
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
		// Report types are loaded only after the view is inserted and the popup is shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.PRINT_PRODUCT_AIS);
	}

}
