/*
 * Opens the product ingredient export in a centred popup for the product held by the inherited
 * transferObject, bound to the EXPORT_PRODUCT_INGREDIENT sub-module definition. execute titles the
 * popup with that sub-module's name, builds the component from the product DTO, registers it as
 * insert and view, shows the popup and then loads report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.product.ingredient;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class ExportProductIngredient extends DtoSmartExternOpenTool<ProductComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ProductAccess.EXPORT_PRODUCT_INGREDIENT));
		ExportProductIngredientComponent r = new ExportProductIngredientComponent(transferObject.getDto());
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
		// Loading runs after the popup is displayed.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductAccess.getSubModuleDefinition(ProductAccess.EXPORT_PRODUCT_INGREDIENT);
	}

}
