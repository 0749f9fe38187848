/*
 * Opens the meal plan template changes analysis as a centered in-app popup and reports which
 * sub-module definition controls access to it. execute fills the shared popup with a new
 * MealPlanTemplateChangesAnalysisComponent and passes this tool to it, so the component is tied to
 * this tool.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.mealplan.changes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;

import java.awt.Component;

public class MealPlanTemplateChangesAnalysis extends AnalysisSmartExternalOpenTool<MealPlanLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MealPlanAccess.ANALYSIS_MEAL_PLAN_CHANGES));
        MealPlanTemplateChangesAnalysisComponent r = new MealPlanTemplateChangesAnalysisComponent(this);
        // Kept in the inherited insert field so the tool holds a handle on the component it shows;
        // it is set before setView and before the popup is displayed.
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return MealPlanAccess.getSubModuleDefinition(MealPlanAccess.ANALYSIS_MEAL_PLAN_CHANGES);
    }

}
