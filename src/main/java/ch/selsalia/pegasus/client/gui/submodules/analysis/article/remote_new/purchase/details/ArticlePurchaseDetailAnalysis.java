/*
 * Opens the article purchase detail analysis in a popup. execute prepares the shared inner popup
 * for the calling component, creates the option component with this tool as its provider, keeps it
 * in insert and shows it centred. getSubModuleDefinition returns the access definition for the
 * same submodule constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.purchase.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticlePurchaseDetailAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        // ANALYSIS_ARTICLE_PURCHASE_DETAIL names the popup here and is the constant used in
        // getSubModuleDefinition, so the two must stay the same.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_DETAIL));

        ArticlePurchaseDetailAnalysisComponent r = new ArticlePurchaseDetailAnalysisComponent(this);
        // The component is stored in the inherited insert field before setView places it in the
        // popup.
        this.insert = r;
        setView(r, pop);

        // The popup takes its size from the inherited preferred popup size and is placed in the
        // middle of the screen.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_DETAIL);
    }

}
