/*
 * Opens the meal-plan export. execute titles a popup after the ANALYSIS_MEAL_PLAN_EXPORT
 * sub-module and installs a fresh MealPlanExportAnalysisComponent tied to this tool. It then shows
 * the popup centred at the preferred smart-screen size. getSubModuleDefinition looks up rights
 * under the same key, so the title and the permissions always describe one sub-module.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.mealplan;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;

import java.awt.Component;

public class MealPlanExportAnalysis extends AnalysisSmartExternalOpenTool<MealPlanLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MealPlanAccess.ANALYSIS_MEAL_PLAN_EXPORT));
		insert = new MealPlanExportAnalysisComponent(this);
		setView(insert, pop);
		// The order matters: the popup is configured and its content attached before it is shown.
		// Width and height come from the inherited preferredSmartScreenPopupSize.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return MealPlanAccess.getSubModuleDefinition(MealPlanAccess.ANALYSIS_MEAL_PLAN_EXPORT);
	}

}
