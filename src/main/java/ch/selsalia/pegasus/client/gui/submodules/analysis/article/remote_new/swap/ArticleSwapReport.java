/*
 * Opens the article swap analysis for basic articles as a screen-centred popup and names the
 * submodule definition that controls access to it. Each execute call creates a new
 * ArticleSwapReportComponent, stores it as the tool's insert and installs it in the popup. It then
 * shows the popup, sized from the tool's preferred smart-screen dimensions.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.swap;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticleSwapReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    /**
     * Executes ArticleSwapReport. Pop up and the ArticleSwapReport view will show on the
     * parent component.
     * 
     * @param comp
     *            Parent component on which the popup should show
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The name passed to the popup and the access definition from getSubModuleDefinition come
        // from one submodule key, ANALYSIS_ARTICLE_SWAP.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_SWAP));
        ArticleSwapReportComponent r = new ArticleSwapReportComponent(this);
        this.insert = r;
        this.setView(r, pop);
        // The tool itself and the parent component are passed along, and the popup is shown only
        // after the insert and view are in place.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_SWAP);
    }
}
