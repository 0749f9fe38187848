/*
 * Opens the article cost analysis in a popup centred on the screen. execute titles the popup with
 * the submodule name for ANALYSIS_PRODUCT_PICK_N_PAY_PRICE and builds the cost component around
 * this tool. It stores that component as insert, sets it as the popup's view and shows it at the
 * tool's preferred popup size. getSubModuleDefinition answers with the definition for that same
 * access key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.picknpay.articlecost;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisProductExportArticleCostReport extends
		AnalysisSmartExternalOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null,
				true,
				true,
				AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_PICK_N_PAY_PRICE));
		// The component gets this tool as its owner and is kept in insert before setView, so the
		// tool and the popup hold the same widget instance.
		AnalysisProductExportArticleCostComponent widget = new AnalysisProductExportArticleCostComponent(this);
		this.insert = widget;
		this.setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_PICK_N_PAY_PRICE);
	}

}
