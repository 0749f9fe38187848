/*
 * Opens the purchase price change analysis for articles as an inner popup. Execute titles the
 * popup from the submodule constant, builds the analysis component with this tool as its owner,
 * and stores it in the inherited insert field. It then installs the component as the view and
 * shows the popup centred at the preferred smart screen size. The same access constant also
 * supplies the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.purchasechangelog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class ArticlePurchasePriceChangesAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_PRICE_CHANGES));
        ArticlePurchasePriceChangesAnalysisComponent component = new ArticlePurchasePriceChangesAnalysisComponent(this);
        // The component is stored in insert before setView and the show call, so the inherited
        // field already points at it by the time the popup is visible.
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // This uses the same constant as the popup title, so the title and the submodule
        // definition stay tied to one entry.
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_PRICE_CHANGES);
    }
}
