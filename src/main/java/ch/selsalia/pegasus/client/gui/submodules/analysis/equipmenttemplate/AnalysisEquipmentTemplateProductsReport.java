/*
 * Opens the equipment template products analysis in an inner popup. The popup attributes are set
 * with the analysis's submodule name. A component is created and bound to this tool, recorded as
 * the insert, set as the view, and shown centred at the preferred size. The submodule definition
 * is looked up through ProductCatalogAccess, using the equipment template analysis constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.equipmenttemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EquipmentTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;

import java.awt.Component;

public class AnalysisEquipmentTemplateProductsReport extends AnalysisSmartExternalOpenTool<EquipmentTemplateComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(EquipmentTemplateAccess.ANALYSIS_EQUIPMENT_TEMPLATE_PRODUCTS));
		AnalysisEquipmentTemplateProductsComponent widget = new AnalysisEquipmentTemplateProductsComponent(this);
		// The widget is kept as the tool's insert, so the tool can reach the component it opened.
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return ProductCatalogAccess.getSubModuleDefinition(EquipmentTemplateAccess.ANALYSIS_EQUIPMENT_TEMPLATE_PRODUCTS);
	}

}
