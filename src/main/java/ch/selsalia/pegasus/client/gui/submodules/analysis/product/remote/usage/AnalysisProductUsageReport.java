/*
 * Opens the detailed product usage analysis in a popup window. execute takes the shared inner
 * popup, titles it with the submodule name and creates the usage details component with this tool
 * as its owner. It keeps that component in insert, installs it as the view and shows the popup
 * centred at the tool's preferred size. getSubModuleDefinition uses the same access constant as
 * the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.usage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class AnalysisProductUsageReport extends AnalysisSmartExternalOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true,
				AppModulesUtils.getSubModuleName(ProductAccess.ANALYSIS_PRODUCT_USAGE_DETAILED));

		// The component gets this tool as its owning analysis and is stored in the inherited
		// insert field before setView places it into the popup.
		AnalysisProductUsageDetailsComponent widget = new AnalysisProductUsageDetailsComponent(this);
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
										this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// This is the same constant that names the popup title, so the title and the access
		// definition refer to the same submodule.
		return ProductAccess.getSubModuleDefinition(ProductAccess.ANALYSIS_PRODUCT_USAGE_DETAILED);
	}
}
