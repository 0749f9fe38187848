/*
 * Opens a popup in which the user exports a label report for the product held by this tool's
 * transfer object. execute takes the shared inner popup and titles it with the submodule name of
 * the label export access entry. It then wraps the product in an ExportProductLabelComponent,
 * stores it in insert, sets it as the popup view and shows the popup centred on screen. Only after
 * the popup is visible does it ask the component to load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.product.label;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

/**
 * Shows a user interface for exporting the label of a product
 * 
 */
public class ExportProductLabel extends DtoSmartExternOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.EXPORT_PRODUCT_LABEL));
		ExportProductLabelComponent report = new ExportProductLabelComponent(transferObject.getDto());
		insert = report;
		setView(report, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
		// Called last, once the component already sits inside the shown popup.
		report.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same access constant as the popup title in execute, so the title and the rights
		// definition name one submodule.
		return ProductAccess.getSubModuleDefinition(ProductAccess.EXPORT_PRODUCT_LABEL);
	}

}
