/*
 * Opens the meal plan catalog print tool. execute builds a PrintMealPlanCatalogComponent for the
 * transferred meal plan DTO and hosts it in a shared inner popup titled with the catalog print
 * submodule name. It then shows the popup centred at the preferred smart screen size and asks the
 * component to load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.mealplan.catalog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;

import java.awt.Component;

public class PrintMealPlanCatalogReport extends DtoSmartExternOpenTool<MealPlanLight> {

	@Override
	public void execute(Component comp) {
		MealPlanLight currentDTO = transferObject.getDto();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MealPlanAccess.PRINT_MEAL_PLAN_CATALOG));
		PrintMealPlanCatalogComponent r = new PrintMealPlanCatalogComponent(currentDTO);
		super.setView(r, pop);

		this.insert = r;
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Runs last, once the component has been set as the popup's view and the popup is on
		// screen.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return MealPlanAccess.getSubModuleDefinition(MealPlanAccess.PRINT_MEAL_PLAN_CATALOG);
	}

}
