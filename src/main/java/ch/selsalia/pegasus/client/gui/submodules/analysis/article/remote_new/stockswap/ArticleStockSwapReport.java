/*
 * Opens the stock swap analysis for articles. execute builds an inner popup titled with the
 * ANALYSIS_ARTICLE_STOCK_SWAP submodule name, creates an ArticleStockSwapReportComponent bound to
 * this tool, registers it as insert and view, and shows the popup at the tool's preferred width
 * and height. getSubModuleDefinition returns the rights definition for that same key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.stockswap;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticleStockSwapReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
                .getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_STOCK_SWAP));
        ArticleStockSwapReportComponent r = new ArticleStockSwapReportComponent(this);
        // The component is stored in insert and attached with setView before the popup is shown,
        // so the tool already holds it when the popup appears.
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_STOCK_SWAP);
    }

}
