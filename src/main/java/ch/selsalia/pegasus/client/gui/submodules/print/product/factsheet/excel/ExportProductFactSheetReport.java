/*
 * Opens the fact-sheet export tool for a product. It takes the product node from the transfer
 * object and builds an ExportProductFactSheetComponent on it. That component becomes the view of a
 * shared inner popup, titled with the EXPORT_PRODUCT_FACT_SHEETS submodule name and shown centred
 * at the tool's preferred smart-screen size. getSubModuleDefinition uses the same access key.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.factsheet.excel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ExportProductFactSheetReport extends DtoSmartExternOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		Node<ProductComplete> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(ProductAccess.EXPORT_PRODUCT_FACT_SHEETS));
		ExportProductFactSheetComponent r = new ExportProductFactSheetComponent(
				currentNode);
		setView(r, pop);
		// Stored in the inherited insert field so the tool keeps a handle on the component it is
		// showing.
		this.insert = r;
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are requested only after the popup is shown, so the component is already
		// inserted and visible when its report list is filled.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess
				.getSubModuleDefinition(ProductAccess.EXPORT_PRODUCT_FACT_SHEETS);
	}
}
