/*
 * Opens the product man-minutes analysis in a centered popup and supplies its access definition.
 * execute titles the popup with the sub-module name of ANALYSIS_PRODUCT_MAN_HOURS.
 * getSubModuleDefinition returns the definition for ANALYSIS_PRODUCT_MAN_HOURS, so the two use
 * the same MealPlanAccess key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.mealplan.manhours;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;

import java.awt.Component;

public class AnalysisProductManMinutesReport extends AnalysisSmartExternalOpenTool<MealPlanLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(MealPlanAccess.ANALYSIS_PRODUCT_MAN_HOURS));
        // The component receives this tool as its constructor argument, which matches the
        // AnalysisProductManMinutesComponent constructor that accepts only this class.
        AnalysisProductManMinutesComponent r = new AnalysisProductManMinutesComponent(this);
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return MealPlanAccess.getSubModuleDefinition(MealPlanAccess.ANALYSIS_PRODUCT_MAN_HOURS);
    }

}
