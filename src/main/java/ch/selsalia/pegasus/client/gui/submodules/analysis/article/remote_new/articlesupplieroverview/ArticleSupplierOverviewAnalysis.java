/*
 * Opens the article supplier overview analysis in a popup. execute creates an
 * ArticleSupplierOverviewAnalysisComponent tied to this tool, keeps it as the insert, installs it
 * as the popup's view and shows the popup centered. getSubModuleDefinition returns the definition
 * for ANALYSIS_ARTICLE_SUPPLIER_OVERVIEW, the same key that supplies the popup title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.articlesupplieroverview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticleSupplierOverviewAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // Uses the same key as getSubModuleDefinition; changing only one makes the title and the
        // reported definition disagree.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_OVERVIEW));
        ArticleSupplierOverviewAnalysisComponent r = new ArticleSupplierOverviewAnalysisComponent(this);
        // The inherited insert field is set before setView and the show call, so the tool refers
        // to the displayed component.
        this.insert = r;
        this.setView(r, pop);
        // Dimensions come from the inherited preferredSmartScreenPopupSize, and this tool and comp
        // are passed along.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height,
                this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_OVERVIEW);
    }

}
