/*
 * Opens the meal plan articles analysis in a popup. execute creates an
 * AnalysisMealPlanArticlesComponent bound to this tool, stores it as insert and view, and shows
 * the popup centred at the preferred smart-screen size. getSubModuleDefinition returns the access
 * definition for the meal plan articles analysis.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.mealplan.articles;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;

import java.awt.Component;

public class AnalysisMealPlanArticlesReport extends AnalysisSmartExternalOpenTool<MealPlanLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title is taken from the same access constant that getSubModuleDefinition uses, and
        // no owner component is passed here.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(MealPlanAccess.ANALYSIS_MEAL_PLAN_ARTICLES));
        AnalysisMealPlanArticlesComponent widget = new AnalysisMealPlanArticlesComponent(this);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return MealPlanAccess.getSubModuleDefinition(MealPlanAccess.ANALYSIS_MEAL_PLAN_ARTICLES);
    }

}
