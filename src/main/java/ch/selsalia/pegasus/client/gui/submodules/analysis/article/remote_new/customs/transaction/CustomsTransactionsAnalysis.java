/*
 * Opens the customs transactions analysis for articles in an inner popup. execute titles the popup
 * with the submodule name and builds a CustomsTransactionsAnalysisComponent bound to this tool. It
 * stores that component as the insert and the view, then shows the popup centred at the preferred
 * smart-screen size. getSubModuleDefinition returns the definition for the same access key that
 * supplies the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.transaction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class CustomsTransactionsAnalysis extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title and getSubModuleDefinition use the same access key, so changing one without
        // the other would mislabel the popup.
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS));

        CustomsTransactionsAnalysisComponent component = new CustomsTransactionsAnalysisComponent(this);
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS);
    }

}
