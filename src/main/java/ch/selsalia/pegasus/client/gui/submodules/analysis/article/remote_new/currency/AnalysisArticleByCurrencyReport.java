/*
 * Opens the article-by-currency analysis in a popup. execute gets a popup from
 * InnerPopUp2.getInnerPopUp() and titles it with the sub-module name for
 * ANALYSIS_ARTICLE_CURRENCY_USAGE. It then builds the options component with this tool as its
 * provider, stores it in the inherited insert field, passes it to setView and shows the popup
 * centred at the preferred smart-screen size. getSubModuleDefinition resolves the definition under
 * the same key that supplies the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.currency;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisArticleByCurrencyReport extends AnalysisSmartExternalOpenTool<BasicArticleLight>{

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_CURRENCY_USAGE));
        AnalysisArticleByCurrencyReportComponent component = new AnalysisArticleByCurrencyReportComponent(this);
        // The component is stored in insert before setView and the popup display run.
        this.insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
        
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_CURRENCY_USAGE);
    }
}
