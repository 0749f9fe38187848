/*
 * Opens the article master data analysis in a popup centred on the screen. execute titles the
 * popup with the submodule name for ANALYSIS_PRODUCT_PICK_N_PAY_MASTER and creates the master
 * component with this tool as its owner. That component becomes both insert and the popup's view
 * before it is shown at the preferred popup size. getSubModuleDefinition returns the definition
 * for the same access key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.picknpay.articlemaster;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisProductExportArticleMasterReport extends
		AnalysisSmartExternalOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null,
				true,
				true,
				AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_PICK_N_PAY_MASTER));
		// The widget is kept in insert and handed to setView, so the tool and the popup share one
		// component instance.
		AnalysisProductExportArticleMasterComponent widget = new AnalysisProductExportArticleMasterComponent(this);
		this.insert = widget;
		this.setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_PICK_N_PAY_MASTER);
	}

}
