/*
 * Opens the recipe consumption analysis in a popup. execute titles the shared inner popup with the
 * submodule name and creates the analysis component bound to this tool. It keeps the component as
 * the insert, sets it as the view, and centres the popup at the preferred size over the given
 * component.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.consumption;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;

import java.awt.Component;

public class AnalysisRecipeConsumptionReport extends AnalysisSmartExternalOpenTool<RecipeComplete> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(RecipeAccess.ANALYSIS_RECIPE_CONSUMPTION));
        AnalysisRecipeConsumptionComponent widget = new AnalysisRecipeConsumptionComponent(this);
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);

    }

    /**
     * Uses the same submodule key as execute, so the popup title and the returned definition refer
     * to one submodule.
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return RecipeAccess.getSubModuleDefinition(RecipeAccess.ANALYSIS_RECIPE_CONSUMPTION);
    }
}
