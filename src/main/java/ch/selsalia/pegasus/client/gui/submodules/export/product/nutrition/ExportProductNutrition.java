/*
 * Opens a popup in which the user exports a nutrition report for the product held by this tool's
 * transfer object. execute titles the shared inner popup with the submodule name of the nutrition
 * export access entry. It wraps the product in an ExportProductNutritionComponent, stores it in
 * insert, sets it as the view and shows the popup centred on screen. It loads the component's
 * report types only once the popup is visible.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.product.nutrition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

/**
 * Shows a user interface for exporting the nutrition facts of a product
 * 
 * 
 */
public class ExportProductNutrition extends DtoSmartExternOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.EXPORT_PRODUCT_NUTRITION));
		ExportProductNutritionComponent report = new ExportProductNutritionComponent(transferObject.getDto());
		insert = report;
		setView(report, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
		// Runs after the popup is shown, once the component is already part of it.
		report.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Uses the same access constant as the title in execute, keeping the title and the rights
		// definition on one submodule.
		return ProductAccess.getSubModuleDefinition(ProductAccess.EXPORT_PRODUCT_NUTRITION);
	}
}
