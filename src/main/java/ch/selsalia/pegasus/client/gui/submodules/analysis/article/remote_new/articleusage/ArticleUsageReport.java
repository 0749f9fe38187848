/*
 * Opens the detailed article usage analysis in a popup. execute builds an
 * ArticleUsageReportComponent bound to this tool, stores it as the tool's insert, installs it as
 * the view and shows the popup in the screen middle at the tool's preferred size. The same
 * ANALYSIS_ARTICLE_USAGE_DETAILED key supplies both the popup title and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.articleusage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticleUsageReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_USAGE_DETAILED));
        ArticleUsageReportComponent r = new ArticleUsageReportComponent(this);
        // The component goes into the inherited insert field before the popup is shown, so the
        // tool already holds it once the popup becomes visible.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_USAGE_DETAILED);
    }

}
