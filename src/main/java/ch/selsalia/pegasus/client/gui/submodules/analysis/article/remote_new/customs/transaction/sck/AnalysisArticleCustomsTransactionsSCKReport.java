/*
 * Opens the SCK customs transactions analysis in an inner popup, following the same steps as the
 * non-SCK tool. execute titles the popup with the SCK submodule name and creates an
 * AnalysisArticleCustomsTransactionSCKComponent for this tool. It registers that component as the
 * insert and the view, then shows the popup centred at the preferred smart-screen size.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.transaction.sck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisArticleCustomsTransactionsSCKReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS_SCK));

        AnalysisArticleCustomsTransactionSCKComponent component = new AnalysisArticleCustomsTransactionSCKComponent(this);
        insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the same SCK access key as the title in execute, so the definition and the popup
        // title refer to the same submodule.
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS_SCK);
    }

}
