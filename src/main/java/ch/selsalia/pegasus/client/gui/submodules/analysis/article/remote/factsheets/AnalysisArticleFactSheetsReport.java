/*
 * Opens the article fact-sheet analysis. execute builds an AnalysisArticleFactSheetsComponent for
 * this tool, stores it as the insert and attaches it to the shared inner popup. It then shows the
 * popup centred at the preferred smart-screen size as a NORMAL popup. Both the popup title and the
 * rights definition use the ANALYSIS_ARTICLE_FACT_SHEETS key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.factsheets;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisArticleFactSheetsReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

    @Override
    public void execute(final Component comp) {

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup gets no owner component here; comp is passed only when the popup is shown.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_FACT_SHEETS));
        AnalysisArticleFactSheetsComponent widget = new AnalysisArticleFactSheetsComponent(this);
        this.insert = widget;
        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
                PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {

        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_FACT_SHEETS);
    }

}
