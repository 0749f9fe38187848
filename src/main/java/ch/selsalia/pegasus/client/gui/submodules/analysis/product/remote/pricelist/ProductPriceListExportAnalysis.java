/*
 * Opens the product price list export in a popup centred on the screen, titled with the submodule
 * name for ANALYSIS_PRODUCT_PRICE_LIST_EXPORT. Unlike the PickNPay tools, it passes the calling
 * component to setAttributes and calls the showPopUpWithinScreenMiddle overload without a
 * PopupType.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.pricelist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ProductPriceListExportAnalysis extends AnalysisSmartExternalOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {

		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
				.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_PRICE_LIST_EXPORT));
		// Assigned to insert and set as the view, so the tool and the popup share this one
		// component.
		ProductPriceListExportAnalysisComponent component = new ProductPriceListExportAnalysisComponent(this);
		this.insert = component;
		this.setView(component, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same access key as the title in execute, so the shown name and the rights
		// definition come from one entry.
		return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_PRICE_LIST_EXPORT);
	}

}
