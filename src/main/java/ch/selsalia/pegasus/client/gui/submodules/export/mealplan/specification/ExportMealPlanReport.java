/*
 * Opens the meal plan export in a popup for the node held by the inherited transferObject. execute
 * titles the popup with the EXPORT_MEAL_PLAN sub-module name, builds an ExportMealPlanComponent
 * around the node, registers it as view and insert, shows the popup centred at the preferred size,
 * and only then starts loading report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.mealplan.specification;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;

import java.awt.Component;

public class ExportMealPlanReport extends DtoSmartExternOpenTool<MealPlanLight> {

	@Override
	public void execute(Component comp) {
		// Unlike the other export tools here, this component receives the whole node rather than
		// only its DTO.
		Node<MealPlanLight> currentNode = transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MealPlanAccess.EXPORT_MEAL_PLAN));
		ExportMealPlanComponent r = new ExportMealPlanComponent(currentNode);
		setView(r, pop);
		insert = r;
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
		// Called last, after setView and showing the popup, so loading starts once the component
		// sits in the displayed popup.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return MealPlanAccess.getSubModuleDefinition(MealPlanAccess.EXPORT_MEAL_PLAN);
	}
}
