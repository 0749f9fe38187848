/*
 * Opens the article nutrition analysis in a popup for a selection of BasicArticleLight items, and
 * reports which right-management submodule it belongs to. The popup body is an
 * ArticleNutritionAnalysisComponent that gets this tool as its source.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.nutrition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticleNutritionAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the submodule name for ANALYSIS_ARTICLE_NUTRITION.
        // getSubModuleDefinition uses the same key, so the window name and the access definition
        // stay paired.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_NUTRITION));
        ArticleNutritionAnalysisComponent r = new ArticleNutritionAnalysisComponent(this);
        this.insert = r;
        // The component is kept in insert and set as the popup view before the popup is shown. The
        // popup is sized by preferredSmartScreenPopupSize and centred on screen relative to comp.
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_NUTRITION);
    }
}
