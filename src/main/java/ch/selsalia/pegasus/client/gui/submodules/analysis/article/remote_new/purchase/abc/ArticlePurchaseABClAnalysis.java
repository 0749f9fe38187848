/*
 * Opens the article purchase ABC analysis in a popup. execute prepares the shared inner popup for
 * the calling component, creates the option component with this tool as its provider, keeps it and
 * shows it centred. getSubModuleDefinition reports the access definition for the same submodule
 * constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.purchase.abc;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticlePurchaseABClAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(final Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        // The popup is set up with the name of ANALYSIS_ARTICLE_PURCHASE_ABC, which must match the
        // constant used in getSubModuleDefinition.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_ABC));

        ArticlePurchaseABCAnalysisComponent r = new ArticlePurchaseABCAnalysisComponent(this);
        // The component is stored in the inherited insert field before setView places it in the
        // popup.
        this.insert = r;
        setView(r, pop);

        // The width and height come from the inherited preferred popup size.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_ABC);
    }
}
