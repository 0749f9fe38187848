/*
 * Opens the article price contract export in a popup. execute creates an export view tied to this
 * tool, stores it as the tool's insert, registers it as the view and then shows the popup centred
 * on screen. getSubModuleDefinition uses the same access constant that titles the popup, keeping
 * the title and the definition aligned.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articlepricecontract;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceContractAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;

import java.awt.Component;

public class ArticlePriceContractExportAnalysis extends AnalysisSmartExternalOpenTool<ArticlePriceContractLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup is placed relative to the invoking component, and its title is taken from the
        // submodule's display name.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ArticlePriceContractAccess.ANALYSIS_ARTICLE_PRICE_CONTRACT_EXPORT));
        ArticlePriceContractExportAnalysisComponent view = new ArticlePriceContractExportAnalysisComponent(this);
        // Insert and view are both set before showPopUpWithinScreenMiddle, so they are in place
        // when the popup opens; the width and height come from the inherited preferred popup size.
        this.insert = view;
        this.setView(view, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ArticlePriceContractAccess
                .getSubModuleDefinition(ArticlePriceContractAccess.ANALYSIS_ARTICLE_PRICE_CONTRACT_EXPORT);
    }

}
