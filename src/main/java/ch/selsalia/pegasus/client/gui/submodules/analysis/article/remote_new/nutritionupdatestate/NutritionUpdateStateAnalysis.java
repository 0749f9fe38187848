/*
 * Opens the nutrition and allergen update-state analysis for articles in a centred popup, with a
 * NutritionUpdateStateAnalysisComponent as the popup body. ANALYSIS_NUTRITION_ALLERGEN_STATE is
 * the key for both the window title and the access definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.nutritionupdatestate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class NutritionUpdateStateAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {


    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // This is the same key as in getSubModuleDefinition below. Changing one without the other
        // would name the window after a different submodule than the one whose definition is
        // reported.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_NUTRITION_ALLERGEN_STATE));
        NutritionUpdateStateAnalysisComponent r = new NutritionUpdateStateAnalysisComponent(this);
        // The component is stored in insert and installed as the view before
        // showPopUpWithinScreenMiddle runs, so the popup opens with its content in place.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_NUTRITION_ALLERGEN_STATE);
    }
}
