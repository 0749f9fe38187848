/*
 * Opens the article-by-currency analysis. execute creates an AnalysisArticleByCurrencyComponent
 * bound to this tool and makes it the tool's insert and view inside the shared inner popup. It
 * then shows the popup centred at the preferred smart-screen size as a NORMAL popup. The popup
 * title and the rights definition both come from the ANALYSIS_ARTICLE_CURRENCY_USAGE key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.currency;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisArticleByCurrencyReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(final Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // No owner component is passed here; comp is given only later, when the popup is shown.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_CURRENCY_USAGE));
        AnalysisArticleByCurrencyComponent widget = new AnalysisArticleByCurrencyComponent(this);
        this.insert = widget;
        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {

        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_CURRENCY_USAGE);
    }

}
