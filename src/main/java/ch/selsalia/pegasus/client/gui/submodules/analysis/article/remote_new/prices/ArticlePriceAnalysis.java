/*
 * Opens the article price list analysis in a centred popup whose body is an
 * ArticlePriceAnalysisComponent bound to this tool.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.prices;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticlePriceAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title and getSubModuleDefinition both use ANALYSIS_ARTICLE_PRICES, which keeps the
        // window name and the access definition on the same submodule.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_PRICES));
        ArticlePriceAnalysisComponent r = new ArticlePriceAnalysisComponent(this);
        this.insert = r;
        // The component is stored in insert and set as the view before the popup is shown at
        // preferredSmartScreenPopupSize.
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_PRICES);
    }
}
